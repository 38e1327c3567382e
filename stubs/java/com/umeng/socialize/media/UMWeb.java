/*
 * Stand-in for the Umeng social SDK's UMWeb: a link with its thumbnail, description and title.
 */
package com.umeng.socialize.media;

public class UMWeb {
    final String url;
    UMImage thumb;
    String description;
    String title;

    public UMWeb(String url) {
        this.url = url;
    }

    public void setThumb(UMImage thumb) {
        this.thumb = thumb;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * The text a send intent carries: title, description and link.
     */
    public String toText() {
        return title + "\n" + description + "\n" + url;
    }
}
