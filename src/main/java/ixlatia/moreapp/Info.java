/*
 * Plain holder for one listed app; toString returns the name, which ArrayAdapter shows as text.
 */
package ixlatia.moreapp;

public class Info {
    String name, link, imageLink;

    public void setName(String name) { this.name = name; }

    public void setLink(String link) { this.link = link; }

    public void setImageLink(String imageLink) { this.imageLink = imageLink; }

    @Override
    public String toString() { return name; }
}
