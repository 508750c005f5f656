/*
 * Stand-in for the host's android.graphics.pdf.PdfRenderer (its native PDF engine can't run under
 * Robolectric), loaded as a Robolectric shadow through robolectric.properties. It reads the pages
 * of the PDF file, each with its MediaBox size in points, and renders each page as a plain white
 * bitmap. One page may be open at a time, as with the real renderer.
 */
package standin.pdf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.FileInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The real PdfRenderer calls here reach this class and ShadowPage instead of the native engine.
 */
@Implements(PdfRenderer.class)
public class ShadowPdfRenderer {
    /**
     * Matches one indirect object from "N G obj" to "endobj"; DOTALL lets the body span lines, and
     * the lazy body stops at the first endobj, so group 1 is one object's body.
     */
    private static final Pattern OBJECT = Pattern.compile("\\d+\\s+\\d+\\s+obj(.*?)endobj", Pattern.DOTALL);
    /**
     * The negative lookahead keeps "/Type /Pages", the page-tree node, from counting as a page.
     */
    private static final Pattern PAGE = Pattern.compile("/Type\\s*/Page(?![A-Za-z])");
    /**
     * The four numbers of a MediaBox: lower-left x and y, then upper-right x and y.
     */
    private static final Pattern MEDIA_BOX = Pattern.compile("/MediaBox\\s*\\[\\s*([-\\d.]+)\\s+([-\\d.]+)\\s+([-\\d.]+)\\s+([-\\d.]+)\\s*]");

    @RealObject
    private PdfRenderer renderer;
    /** Width and height of each page, in points. */
    private final List<int[]> pages = new ArrayList<>();
    /**
     * The page handed out by openPage and not yet closed, or null; ShadowPage.close clears it.
     */
    private PdfRenderer.Page openPage;

    @Implementation
    protected void __constructor__(ParcelFileDescriptor input) throws IOException {
        // Positional reads leave the channel's own position alone; the loop ends when the buffer
        // is full or a read returns 0 or end of file.
        FileChannel channel = new FileInputStream(input.getFileDescriptor()).getChannel();
        ByteBuffer bytes = ByteBuffer.allocate((int) channel.size());
        while (bytes.hasRemaining() && channel.read(bytes, bytes.position()) > 0) { }
        // ISO-8859-1 maps each byte to one char, so binary stream data decodes without error and
        // the patterns see the raw bytes.
        String text = new String(bytes.array(), StandardCharsets.ISO_8859_1);
        if (!text.startsWith("%PDF-")) throw new IOException("file not in PDF format or corrupted");
        // A page without its own MediaBox takes the first MediaBox anywhere in the file, else US Letter.
        int[] inherited = size(text, new int[]{612, 792});
        // Pages are listed in the order their objects appear in the file, each with its own
        // MediaBox if its body has one.
        Matcher object = OBJECT.matcher(text);
        while (object.find()) {
            if (PAGE.matcher(object.group(1)).find()) pages.add(size(object.group(1), inherited));
        }
        // A file that has the header but no page object fails the same way as a bad header.
        if (pages.isEmpty()) throw new IOException("file not in PDF format or corrupted");
    }

    private static int[] size(String text, int[] otherwise) {
        Matcher box = MEDIA_BOX.matcher(text);
        if (!box.find()) return otherwise;
        // Width is upper-right x minus lower-left x, height likewise, each rounded: [0 0 595.28
        // 841.89] gives 595 by 842.
        return new int[]{Math.round(Float.parseFloat(box.group(3)) - Float.parseFloat(box.group(1))),
                Math.round(Float.parseFloat(box.group(4)) - Float.parseFloat(box.group(2)))};
    }

    @Implementation
    protected int getPageCount() {
        return pages.size();
    }

    @Implementation
    protected PdfRenderer.Page openPage(int index) {
        // Opening a second page before the first is closed fails.
        if (openPage != null) throw new IllegalStateException("Current page not closed");
        if (index < 0 || index >= pages.size()) throw new IllegalArgumentException("Invalid page index");
        // Builds the real Page through its (PdfRenderer, int) constructor, which ShadowPage's
        // __constructor__ takes over, so the page keeps this renderer and the index.
        openPage = ReflectionHelpers.callConstructor(PdfRenderer.Page.class,
                ClassParameter.from(PdfRenderer.class, renderer), ClassParameter.from(int.class, index));
        return openPage;
    }

    @Implements(PdfRenderer.Page.class)
    public static class ShadowPage {
        private ShadowPdfRenderer document;
        private int index;

        @Implementation
        protected void __constructor__(PdfRenderer renderer, int index) {
            // The renderer's shadow holds the page sizes; getWidth and getHeight read them at this
            // index, which openPage has range-checked.
            this.document = Shadow.extract(renderer);
            this.index = index;
        }

        @Implementation
        protected int getIndex() {
            return index;
        }

        @Implementation
        protected int getWidth() {
            return document.pages.get(index)[0];
        }

        @Implementation
        protected int getHeight() {
            return document.pages.get(index)[1];
        }

        @Implementation
        protected void render(Bitmap destination, Rect destClip, Matrix transform, int renderMode) {
            // Fills the whole bitmap white, whatever the clip, transform and render mode.
            destination.eraseColor(Color.WHITE);
        }

        @Implementation
        protected void close() {
            // Frees the renderer for the next openPage.
            document.openPage = null;
        }
    }
}
