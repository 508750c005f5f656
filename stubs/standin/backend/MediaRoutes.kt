/*
 * Stand-in backend, media: the gallery of each location (paged), the media of one facility or event,
 * and the files they point at, made here: PNG images (one solid colour each), PDFs written in
 * plain PDF syntax (one page per line of text) and videos (a file-type box alone, each with its length).
 */
package standin.backend

import java.io.ByteArrayOutputStream
import java.io.DataOutputStream
import java.util.zip.CRC32
import java.util.zip.DeflaterOutputStream

object MediaRoutes {

    class Media(val id: Int, val fileType: String, val file: String, val thumbnail: String, val title: String)

    /** The general gallery of each location. */
    val gallery = mapOf(
        1 to mutableListOf(
            Media(1, "Image", "sanctum.png", "sanctum.png", "Sanctum"),
            Media(2, "Image", "garden.png", "garden.png", "Garden"),
            Media(3, "PDF", "festivals.pdf", "festivals-thumb.png", "Festival calendar"),
            Media(4, "Video", "aarti.mp4", "aarti-thumb.png", "Evening aarti"),
            Media(5, "Youtube", "https://www.youtube.com/watch?v=abc123XYZ", "yt-thumb.png", "Temple tour")
        ),
        2 to listOf(Media(6, "Image", "guest-house.png", "guest-house.png", "Guest house"))
    )

    /** The media of one hotel, event or product, by (its id, FacilityType value). */
    val media = mapOf(
        (101 to 1) to listOf(Media(21, "Image", "room1.png", "room1.png", "Room"), Media(22, "Image", "room2.png", "room2.png", "Hall")),
        (201 to 1) to listOf(Media(27, "Image", "east.png", "east.png", "Courtyard")),
        (901 to 6) to listOf(Media(23, "Image", "utsav.png", "utsav.png", "Utsav"), Media(24, "PDF", "utsav.pdf", "utsav-thumb.png", "Programme")),
        (101 to 9) to listOf(Media(25, "Image", "gita-cover.png", "gita-cover.png", "Cover"), Media(26, "Image", "gita-page.png", "gita-page.png", "Inside"))
    )

    /** Colours of the PNG files, by name; any other .png is grey. */
    private val colours = mapOf("sanctum.png" to 0xC62828, "garden.png" to 0x2E7D32, "room1.png" to 0x1565C0)

    /** Text of each page of the PDF files, by name; any other .pdf has one page. */
    val pdfPages = mapOf(
        "festivals.pdf" to listOf("Festival calendar", "Janmashtami"),
        "notice.pdf" to listOf("Janmashtami timings", "Open till midnight")
    )

    /** Length of each video file, in ms, by name. */
    val videos = mapOf("aarti.mp4" to 95_000)

    /** Absolute URL of a file served here; a full URL (YouTube) stays as it is. */
    fun fileUrl(name: String): String = if (name.startsWith("http")) name else BackendServer.baseUrl + "media/" + name

    private fun row(m: Media) = mapOf("id" to m.id, "fileType" to m.fileType, "filePath" to fileUrl(m.file),
        "thumbnailPath" to fileUrl(m.thumbnail), "title" to m.title)

    fun register() {
        BackendServer.route("api/gtallmdiaglrylstfrdvc") { call ->
            val list = (gallery[call.int("LocationId")] ?: emptyList()).map { row(it) }
            BackendServer.ok(BackendServer.page(list, call.int("PageIndex") ?: 1, call.int("PageLength") ?: 40))
        }
        BackendServer.route("api/gtmdiaglryfrdvc") { call ->
            val list = media[(call.int("id") ?: -1) to (call.int("type") ?: -1)] ?: emptyList()
            BackendServer.ok(list.map { row(it) })
        }
        BackendServer.rawRoute("app/media/") { call -> call.path.removePrefix("media/").let { if (it in files()) file(it) else Reply(404, "") } }
        // The products' thumbnails (ShopRoutes), a plain amber square each.
        ShopRoutes.products.forEach { p ->
            BackendServer.rawRoute("app/files/product${p.id}.png") { Reply(200, png(16, 16, 0xF9A825), contentType = "image/png") }
        }
    }

    /** The names of the files of the media held now (the announcements', policies' and recitals' among them). */
    fun files() = (gallery.values.flatten() + media.values.flatten()).flatMap { listOf(it.file, it.thumbnail) }
        .plus(TempleRoutes.announcements.values.flatten().mapNotNull { it.file })
        .plus(TempleRoutes.policies.values.flatten().mapNotNull { it.file })
        .plus(ContactRoutes.recitals.map { (it["thumbnailPath"] as String).substringAfterLast('/') })
        .filter { !it.startsWith("http") }.toSet()

    private fun file(name: String): Reply = when {
        name.endsWith(".png") -> Reply(200, png(16, 16, colours[name] ?: 0x9E9E9E), contentType = "image/png")
        name.endsWith(".pdf") -> Reply(200, pdf(pdfPages[name] ?: listOf(name)), contentType = "application/pdf")
        name in videos -> Reply(200, mp4, contentType = "video/mp4")
        else -> Reply(404, "")
    }

    /** A video file: an MP4 file-type box alone, as nothing here decodes the stream (README). */
    private val mp4 = byteArrayOf(0, 0, 0, 20) + "ftypisom".toByteArray() + byteArrayOf(0, 0, 2, 0) + "isom".toByteArray()

    /** A PNG of one colour: 8-bit RGB, filter 0 on every row. */
    fun png(width: Int, height: Int, rgb: Int): ByteArray {
        val raw = ByteArrayOutputStream()
        repeat(height) {
            raw.write(0)
            repeat(width) { raw.write(rgb shr 16 and 0xFF); raw.write(rgb shr 8 and 0xFF); raw.write(rgb and 0xFF) }
        }
        val idat = ByteArrayOutputStream().also { out -> DeflaterOutputStream(out).use { it.write(raw.toByteArray()) } }.toByteArray()
        val ihdr = ByteArrayOutputStream().also { DataOutputStream(it).apply { writeInt(width); writeInt(height); write(byteArrayOf(8, 2, 0, 0, 0)) } }.toByteArray()
        val out = ByteArrayOutputStream()
        out.write(byteArrayOf(0x89.toByte(), 'P'.code.toByte(), 'N'.code.toByte(), 'G'.code.toByte(), 13, 10, 26, 10))
        for ((type, data) in listOf("IHDR" to ihdr, "IDAT" to idat, "IEND" to ByteArray(0))) {
            val d = DataOutputStream(out)
            d.writeInt(data.size)
            val typed = type.toByteArray(Charsets.US_ASCII) + data
            d.write(typed)
            d.writeInt(CRC32().apply { update(typed) }.value.toInt())
        }
        return out.toByteArray()
    }

    /** A PDF with one A4 page per text, each page showing its text, with a correct cross-reference table. */
    fun pdf(pages: List<String>): ByteArray {
        val objects = mutableListOf<String>()
        val n = pages.size
        // 1 catalog, 2 page tree, 3 font, then a page and its content stream per text
        objects += "<< /Type /Catalog /Pages 2 0 R >>"
        objects += "<< /Type /Pages /Kids [" + (0 until n).joinToString(" ") { "${4 + 2 * it} 0 R" } + "] /Count $n >>"
        objects += "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"
        pages.forEachIndexed { i, text ->
            val stream = "BT /F1 24 Tf 72 720 Td (" + text.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)") + ") Tj ET"
            objects += "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 3 0 R >> >> /Contents ${5 + 2 * i} 0 R >>"
            objects += "<< /Length ${stream.length} >>\nstream\n$stream\nendstream"
        }
        val out = StringBuilder("%PDF-1.4\n")
        val offsets = objects.mapIndexed { i, body ->
            val at = out.length
            out.append("${i + 1} 0 obj\n").append(body).append("\nendobj\n")
            at
        }
        val xref = out.length
        out.append("xref\n0 ${objects.size + 1}\n0000000000 65535 f \n")
        offsets.forEach { out.append(String.format("%010d 00000 n \n", it)) }
        out.append("trailer\n<< /Size ${objects.size + 1} /Root 1 0 R >>\nstartxref\n$xref\n%%EOF\n")
        return out.toString().toByteArray(Charsets.US_ASCII)
    }
}
