// Stand-in for AndroidPdfViewer's com.github.barteksc.pdfviewer.PDFView (a renderer; not served on
// Maven Central): a plain view that takes the file it is handed, counts its pages and tells the
// render listener, and draws no page.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.github.barteksc.pdfviewer.listener.OnRenderListener;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Keeps the loaded file and the page count that load finds, then posts the count to the main
 * thread.
 */
public class PDFView extends FrameLayout {
    private static final Pattern PAGE = Pattern.compile("/Type\\s*/Page(?![a-zA-Z])");

    private File file;
    private int pageCount;

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Configurator fromFile(File file) {
        return new Configurator(file);
    }

    public File getFile() {
        return file;
    }

    public int getPageCount() {
        return pageCount;
    }

    public class Configurator {
        private final File source;
        private OnRenderListener onRenderListener;

        private Configurator(File source) {
            this.source = source;
        }

        public Configurator onRender(OnRenderListener listener) {
            onRenderListener = listener;
            return this;
        }

        public void load() {
            file = source;
            int pages = 0;
            try {
                // The whole file is read as ISO-8859-1, so each byte becomes one char, and every
                // page-object dictionary found counts as a page.
                Matcher m = PAGE.matcher(new String(Files.readAllBytes(source.toPath()), StandardCharsets.ISO_8859_1));
                while (m.find()) pages++;
            } catch (IOException e) {
                pages = 0;
            }
            pageCount = pages;
            final OnRenderListener listener = onRenderListener;
            // When no page matches, or the read fails, the listener is never called and no error
            // is reported.
            if (listener != null && pages > 0) {
                new Handler(Looper.getMainLooper()).post(() -> listener.onInitiallyRendered(pageCount, getWidth(), getHeight()));
            }
        }
    }
}
