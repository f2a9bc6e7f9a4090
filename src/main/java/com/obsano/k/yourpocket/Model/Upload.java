/*
 * Holds one record's short note, main note and key; the notes have getters only, while the key can
 * also be set.
 */
package com.obsano.k.yourpocket.Model;

public class Upload {
    private String shortnote;
    private String mainnot;
    private String key;

    public Upload() {
    }

    public String getShortnote() {
        return shortnote;
    }

    public String getMainnot() {
        return mainnot;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
