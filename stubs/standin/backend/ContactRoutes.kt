/*
 * Stand-in backend: consultation enquiries, contact-centre requests (categories, multipart add with
 * up to four photos, the paged current / closed lists, resolve with a remark) and recitals (a paged
 * list of media; the e-books are small EPUB files made here). Everything sent is kept so tests can
 * read it.
 */
package standin.backend

import java.io.ByteArrayOutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicInteger
import java.util.zip.CRC32
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

object ContactRoutes {

    class Enquiry(val locationId: Int?, val date: String?, val time: String?, val title: String?, val description: String?)
    class Photo(val name: String, val fileName: String, val bytes: ByteArray)
    class Complaint(
        val id: Int, val owner: String, val categoryId: Int, val locationId: Int?, val summary: String, val description: String,
        val photos: List<Photo>, val reportedOn: Date, var status: Int = 1, var remark: String? = null, var resolvedOn: Date? = null
    )

    val categories = listOf(1 to "Cleanliness", 2 to "Prasad counter", 3 to "Parking")

    /** Every consultation enquiry, in order. */
    val enquiries = CopyOnWriteArrayList<Enquiry>()
    /** Every request the app raised, in order. */
    val complaints = CopyOnWriteArrayList<Complaint>()
    private val ids = AtomicInteger(500)

    /** The recitals list: mostly e-books, one of each other kind. */
    val recitals: List<Map<String, Any>> = (1..12).map { n ->
        val (type, file) = when (n) {
            3 -> "PDF" to MediaRoutes.fileUrl("notice.pdf")
            5 -> "Video" to MediaRoutes.fileUrl("aarti.mp4")
            7 -> "Youtube" to "https://www.youtube.com/watch?v=recital$n"
            else -> "EPUB" to BackendServer.baseUrl + "recitals/book$n.epub"
        }
        mapOf("id" to n, "fileType" to type, "filePath" to file, "thumbnailPath" to MediaRoutes.fileUrl("thumb$n.png"), "title" to "Recital $n")
    }

    private fun date(d: Date?) = d?.let { SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).format(it) }

    private fun row(c: Complaint) = mapOf(
        "complaint" to mapOf(
            "id" to c.id, "summary" to c.summary, "description" to c.description,
            "complaintCategory" to categories.firstOrNull { it.first == c.categoryId }?.second,
            "complaintStatus" to c.status, "reportedOn" to date(c.reportedOn), "resolvedOn" to date(c.resolvedOn),
            "categoryId" to c.categoryId, "resolutionRemark" to c.remark
        ),
        "complaintMediaInfo" to c.photos.mapIndexed { i, p ->
            mapOf("id" to c.id * 10 + i, "complaintId" to c.id, "fileType" to "Image",
                "filePath" to BackendServer.baseUrl + "cc/${c.id}/${p.fileName}", "fileName" to p.fileName)
        }
    )

    /** A small EPUB: mimetype first and stored, container, package document and three chapters. */
    fun epub(title: String): ByteArray {
        val out = ByteArrayOutputStream()
        ZipOutputStream(out).use { zip ->
            val mime = "application/epub+zip".toByteArray()
            zip.putNextEntry(ZipEntry("mimetype").apply {
                method = ZipEntry.STORED; size = mime.size.toLong(); compressedSize = size
                crc = CRC32().apply { update(mime) }.value
            })
            zip.write(mime)
            fun put(name: String, text: String) { zip.putNextEntry(ZipEntry(name)); zip.write(text.toByteArray()) }
            put("META-INF/container.xml", """<?xml version="1.0"?><container version="1.0" xmlns="urn:oasis:names:tc:opendocument:xmlns:container"><rootfiles><rootfile full-path="OEBPS/content.opf" media-type="application/oebps-package+xml"/></rootfiles></container>""")
            val chapters = (1..3)
            put("OEBPS/content.opf", """<?xml version="1.0"?><package xmlns="http://www.idpf.org/2007/opf" version="3.0" unique-identifier="id"><metadata xmlns:dc="http://purl.org/dc/elements/1.1/"><dc:identifier id="id">$title</dc:identifier><dc:title>$title</dc:title><dc:language>en</dc:language></metadata><manifest>""" +
                chapters.joinToString("") { """<item id="c$it" href="chapter$it.xhtml" media-type="application/xhtml+xml"/>""" } +
                "</manifest><spine>" + chapters.joinToString("") { """<itemref idref="c$it"/>""" } + "</spine></package>")
            chapters.forEach {
                put("OEBPS/chapter$it.xhtml", """<?xml version="1.0"?><html xmlns="http://www.w3.org/1999/xhtml"><head><title>$title</title></head><body><h1>$title, chapter $it</h1><p>Verse $it of $title.</p></body></html>""")
            }
        }
        return out.toByteArray()
    }

    fun register() {
        BackendServer.route("api/adcnsltnenqryfrdvc") { call ->
            val title = call.string("Title")
            if (title.isNullOrEmpty()) return@route BackendServer.error(240, "A title is required.")
            enquiries.add(Enquiry(call.int("LocationId"), call.string("PreferredDate"), call.string("PreferredTime"), title, call.string("Description")))
            BackendServer.ok(mapOf("id" to enquiries.size))
        }

        BackendServer.route("api/gtcmpltctgryoptnsfrdvc") {
            BackendServer.ok(categories.map { mapOf("id" to it.first, "name" to it.second) })
        }
        BackendServer.route("api/adcmpltfrdvc") { call ->
            val parts = call.parts
            fun text(name: String) = parts[name]?.second?.let { String(it, Charsets.UTF_8) } ?: ""
            val summary = text("Summary")
            val description = text("Description")
            if (summary.isBlank() || description.isBlank()) return@route BackendServer.error(240, "Subject and description are required.")
            val photos = (0..3).mapNotNull { i -> parts["ComplaintFile$i"]?.let { Photo("ComplaintFile$i", it.first ?: "photo$i.png", it.second) } }
            val c = Complaint(ids.incrementAndGet(), LoginRoutes.ownerOf(call), text("CategoryId").toIntOrNull() ?: 0, text("LocationId").toIntOrNull(),
                summary, description, photos, Date())
            complaints.add(c)
            photos.forEach { p -> BackendServer.rawRoute("app/cc/${c.id}/${p.fileName}") { Reply(200, p.bytes, contentType = "image/png") } }
            BackendServer.ok(mapOf("id" to c.id))
        }
        BackendServer.route("api/gtcmpltlstfrdvc") { call ->
            // TypeId 1: open requests (pending, under review, resolved); 2: closed ones; the caller's, of the location sent.
            val closed = call.int("TypeId") == 2
            val list = complaints.filter { (it.status == 4) == closed && it.locationId == call.int("LocationId") && it.owner == LoginRoutes.ownerOf(call) }.sortedByDescending { it.id }.map { row(it) }
            BackendServer.ok(BackendServer.page(list, call.int("PageIndex") ?: 1, call.int("PageLength") ?: 10))
        }
        BackendServer.route("api/reslvcmpltfrdvc") { call ->
            val c = complaints.firstOrNull { it.id == call.int("Id") && it.owner == LoginRoutes.ownerOf(call) } ?: return@route BackendServer.error(404, "No such request.")
            val remark = call.string("Value")
            if (remark.isNullOrBlank()) return@route BackendServer.error(240, "A remark is required.")
            c.status = 4; c.remark = remark; c.resolvedOn = Date()
            BackendServer.ok(mapOf("id" to c.id))
        }

        BackendServer.route("api/gtrctlslstfrdvc") { call ->
            BackendServer.ok(BackendServer.page(recitals, call.int("PageIndex") ?: 1, call.int("PageLength") ?: 10))
        }
        recitals.filter { it["fileType"] == "EPUB" }.forEach { r ->
            val n = r["id"]
            BackendServer.rawRoute("app/recitals/book$n.epub") { Reply(200, epub("Recital $n"), contentType = "application/epub+zip") }
        }
    }
}
