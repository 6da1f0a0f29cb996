/*
 * Holds one package's ten text fields, filled once by the full constructor and read back through
 * getters. There are no setters here, so only code that can reach the protected fields, such as a
 * subclass, can change them afterwards.
 */
package com.elralin.malik.elralin.Models;

/**
 * One bundled package: the ten text fields, in the order the Local*Packages lists give them.
 */
public class Items {

    /**
     * Protected so that PackageItem's setters can assign them directly.
     */
    protected String title, detail, price, on_net, off_net, sms, internet, sub, unsub, status;

    /**
     * Leaves every field null. PackageItem's no-argument constructor chains here, and its setters
     * fill the fields afterwards.
     */
    protected Items() {
    }

    public Items(String title, String detail, String price, String on_net, String off_net, String sms, String internet,
                 String sub, String unsub, String status) {
        this.title = title;
        this.detail = detail;
        this.price = price;
        this.on_net = on_net;
        this.off_net = off_net;
        this.sms = sms;
        this.internet = internet;
        this.sub = sub;
        this.unsub = unsub;
        this.status = status;
    }

    public String getTitle() {
        return title;
    }

    public String getDetail() {
        return detail;
    }

    public String getPrice() {
        return price;
    }

    public String getOn_net() {
        return on_net;
    }

    public String getOff_net() {
        return off_net;
    }

    public String getSms() {
        return sms;
    }

    public String getInternet() {
        return internet;
    }

    public String getSub() {
        return sub;
    }

    public String getUnsub() {
        return unsub;
    }

    public String getStatus() {
        return status;
    }
}
