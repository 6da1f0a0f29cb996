/*
 * Extends the ten-field package with a company, a type and a remote key, and adds a public
 * no-argument constructor and a setter for every field. This getter/setter bean shape is what the
 * Firebase Realtime Database mapper works with: the tests write instances with setValue and read
 * back children named title, price, company and type. The full constructor passes its first ten
 * arguments to Items unchanged and keeps the last three here.
 */
package com.elralin.malik.elralin.Models;

/**
 * A package with its company, type and remote key. The getters name the fields stored in the remote
 * database (title, on_net, off_net, company, type, firebaseKey and so on).
 */
public class PackageItem extends Items {

    /**
     * All three stay null after the no-argument constructor until their setters run.
     */
    private String company, type, firebaseKey;

    public PackageItem() {
    }

    /**
     * Argument order is the ten Items fields, then company, type and key, as AppTestBase.item
     * passes them.
     */
    public PackageItem(String title, String detail, String price, String on_net, String off_net, String sms, String internet,
                       String sub, String unsub, String status, String company, String type, String firebaseKey) {
        super(title, detail, price, on_net, off_net, sms, internet, sub, unsub, status);
        this.company = company;
        this.type = type;
        this.firebaseKey = firebaseKey;
    }

    /**
     * Items has no setters, so these assign the inherited protected fields directly.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setOn_net(String on_net) {
        this.on_net = on_net;
    }

    public void setOff_net(String off_net) {
        this.off_net = off_net;
    }

    public void setSms(String sms) {
        this.sms = sms;
    }

    public void setInternet(String internet) {
        this.internet = internet;
    }

    public void setSub(String sub) {
        this.sub = sub;
    }

    public void setUnsub(String unsub) {
        this.unsub = unsub;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getFirebaseKey() {
        return firebaseKey;
    }

    public void setFirebaseKey(String firebaseKey) {
        this.firebaseKey = firebaseKey;
    }
}
