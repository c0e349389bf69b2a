package ixlatia.moreapp;

public class Info {
    String ten, link, linkhinhanh;

    public void setTen(String ten) { this.ten = ten; }

    public void setLink(String link) { this.link = link; }

    public void setlinkhinhanh(String linkhinhanh) { this.linkhinhanh = linkhinhanh; }

    @Override
    public String toString() { return ten; }
}
