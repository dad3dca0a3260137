/*
 * Describes one skin as public fields with non-null defaults. Equality and hashing use only id, so
 * two infos with the same id match in sets and maps, whatever their name, path or state.
 */
package com.tencent.mpay.skin;

public class SkinInfo {
    public String name = "";
    public String id = "";
    public boolean enabled = true;
    public String path = "";
    public String version = "";
    public int state = 1;

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof SkinInfo))
            return false;
        SkinInfo p = (SkinInfo) object;
        return this.id.equals(p.id);
    }

    @Override
    public int hashCode() {
        return this.id.hashCode();
    }

    @Override
    public String toString() {
        return this.id + " : " + this.name + " state :" + state;
    }
}
