// Working replacement for the host messenger app's ConnectionsManager and its server, for the one
// request the news screen sends: a web-page preview, made by fetching the page itself.
package org.telegram.tgnet;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

public class ConnectionsManager {

    private static final ConnectionsManager instance = new ConnectionsManager();
    private final ExecutorService executor = Executors.newFixedThreadPool(4, runnable -> {
        Thread thread = new Thread(runnable, "ConnectionsManager");
        thread.setDaemon(true);
        return thread;
    });

    public static ConnectionsManager getInstance() {
        return instance;
    }

    /** Answers on a background thread; a request other than a preview, or a failed fetch, gets a TL_error. */
    public void sendRequest(TLObject request, RequestDelegate delegate) {
        // The page is fetched from this device; the real manager asks the server for the preview.
        executor.execute(() -> {
            TLObject response;
            try {
                response = getWebPagePreview(((TLRPC.TL_messages_getWebPagePreview) request).message);
            } catch (Exception e) {
                TLRPC.TL_error error = new TLRPC.TL_error();
                error.code = 400;
                error.text = String.valueOf(e);
                delegate.run(null, error);
                return;
            }
            delegate.run(response, null);
        });
    }

    private static TLRPC.TL_messageMediaWebPage getWebPagePreview(String link) throws Exception {
        String url = link.contains("://") ? link : "http://" + link;
        Document document = Jsoup.connect(url).timeout(15000).get();
        TLRPC.WebPage webPage = new TLRPC.WebPage();
        webPage.url = url;
        Element ogTitle = document.selectFirst("meta[property=og:title]");
        Element title = document.selectFirst("title");
        webPage.title = ogTitle != null ? ogTitle.attr("content") : title != null ? title.text() : null;
        Element author = document.selectFirst("meta[name=author]");
        webPage.author = author != null ? author.attr("content") : null;
        if (document.selectFirst("article") != null) {
            webPage.cached_page = new TLRPC.Page();
        }
        TLRPC.TL_messageMediaWebPage media = new TLRPC.TL_messageMediaWebPage();
        media.webpage = webPage;
        return media;
    }
}
