// Stand-in for the quest library's icon, named by texture or item id (host code the mods run in; not the real thing).
package dev.ftb.mods.ftblibrary.icon;

public class Icon {
    public final String id;

    private Icon(String id) { this.id = id; }

    public static Icon getIcon(String id) { return new Icon(id); }

    @Override
    public String toString() { return id; }
}
