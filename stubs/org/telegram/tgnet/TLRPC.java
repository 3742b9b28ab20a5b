// Stand-in for the host messenger app's TLRPC: only the types and fields the news screen uses.
package org.telegram.tgnet;

public class TLRPC {

    public static class TL_error extends TLObject {
        public int code;
        public String text;
    }

    public static class TL_messages_getWebPagePreview extends TLObject {
        public String message;
    }

    public static class Message extends TLObject {
        public MessageMedia media;
    }

    public static class MessageMedia extends TLObject {
        public WebPage webpage;
    }

    public static class TL_messageMediaWebPage extends MessageMedia {
    }

    public static class WebPage extends TLObject {
        public String url;
        public String title;
        public String author;
        public Photo photo;
        public Page cached_page;
    }

    public static class Photo extends TLObject {
    }

    /** An instant-view page. */
    public static class Page extends TLObject {
    }
}
