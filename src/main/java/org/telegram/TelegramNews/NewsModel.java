/*
 * Holds one row's title, preview photo, link and author in final fields; NewsCell falls back to
 * the link when the author is empty.
 */
package org.telegram.TelegramNews;

import org.telegram.tgnet.TLRPC;

/**
 * One news row, taken from a web-page preview.
 */
public class NewsModel {

    public final String title;
    public final TLRPC.Photo photo;
    public final String url;
    public final String author;

    public NewsModel(String title, TLRPC.Photo photo, String url, String author) {
        this.title = title;
        this.photo = photo;
        this.url = url;
        this.author = author;
    }
}
