// Stand-in for the vivo ad SDK: no ad service is reached here.
package com.vivo.mobilead.model;

public class BackUrlInfo {
    public final String url;
    public final String name;

    public BackUrlInfo(String url, String name) {
        this.url = url;
        this.name = name;
    }
}
