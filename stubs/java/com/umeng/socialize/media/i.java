/*
 * Stand-in for the Umeng social SDK's UMWeb (under the obfuscated name the app uses): a link with
 * its thumbnail, description and title.
 */
package com.umeng.socialize.media;

public class i {
    final String url;
    g thumb;
    String description;
    String title;

    public i(String url) {
        this.url = url;
    }

    public void a(g thumb) {
        this.thumb = thumb;
    }

    public void a(String description) {
        this.description = description;
    }

    public void b(String title) {
        this.title = title;
    }

    /**
     * The text a send intent carries: title, description and link.
     */
    public String toText() {
        return title + "\n" + description + "\n" + url;
    }
}
