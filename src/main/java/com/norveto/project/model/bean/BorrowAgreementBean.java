/*
 * Holds sixteen agreement values as plain Strings, filled in one step by the constructor and
 * exposed both as public fields and through matching getters and setters. Being Serializable, an
 * instance can travel inside a Bundle or Intent extra as one object. No value is parsed, checked
 * or formatted here, so whatever text the caller passes, null included, is exactly what readers
 * get back.
 */
package com.norveto.project.model.bean;

import java.io.Serializable;

public class BorrowAgreementBean implements Serializable {
    /**
     * Public field writes and the setters change the same storage, so no single point sees every
     * update.
     */
    public String number;
    public String name;
    public String lender;
    public String time;
    public String ktp;
    public String ident;
    public String account;
    public String jiebank;
    public String jieaccount;
    public String benjin;
    public String jietime;
    public String puttime;
    public String fangtime;
    public String lixi;
    public String repaymoney;
    public String guanlicash;

    /**
     * Every value must be supplied, since there is no no-argument constructor. Near the end the
     * parameter order differs from the field order: jietime, then fangtime, then puttime, so a
     * caller passing values in field order would swap fangtime and puttime. Assignment is by name,
     * so each field always receives its own parameter.
     */
    public BorrowAgreementBean(String number, String name,
                               String lender, String time,
                               String ktp, String ident,
                               String account, String jiebank,
                               String jieaccount, String benjin,
                               String jietime, String fangtime,
                               String puttime, String lixi,
                               String repaymoney, String guanlicash) {
        this.number = number;
        this.name = name;
        this.lender = lender;
        this.time = time;
        this.ktp = ktp;
        this.ident = ident;
        this.account = account;
        this.jiebank = jiebank;
        this.jieaccount = jieaccount;
        this.benjin = benjin;
        this.jietime = jietime;
        this.puttime = puttime;
        this.fangtime = fangtime;
        this.lixi = lixi;
        this.repaymoney = repaymoney;
        this.guanlicash = guanlicash;
    }

    /**
     * The accessors below only read or replace one field each; none copy, trim or validate the
     * String.
     */
    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLender() {
        return lender;
    }

    public void setLender(String lender) {
        this.lender = lender;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getKtp() {
        return ktp;
    }

    public void setKtp(String ktp) {
        this.ktp = ktp;
    }

    public String getIdent() {
        return ident;
    }

    public void setIdent(String ident) {
        this.ident = ident;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getJiebank() {
        return jiebank;
    }

    public void setJiebank(String jiebank) {
        this.jiebank = jiebank;
    }

    public String getJieaccount() {
        return jieaccount;
    }

    public void setJieaccount(String jieaccount) {
        this.jieaccount = jieaccount;
    }

    public String getBenjin() {
        return benjin;
    }

    public void setBenjin(String benjin) {
        this.benjin = benjin;
    }

    public String getJietime() {
        return jietime;
    }

    public void setJietime(String jietime) {
        this.jietime = jietime;
    }

    public String getPuttime() {
        return puttime;
    }

    public void setPuttime(String puttime) {
        this.puttime = puttime;
    }

    public String getFangtime() {
        return fangtime;
    }

    public void setFangtime(String fangtime) {
        this.fangtime = fangtime;
    }

    public String getLixi() {
        return lixi;
    }

    public void setLixi(String lixi) {
        this.lixi = lixi;
    }

    public String getRepaymoney() {
        return repaymoney;
    }

    public void setRepaymoney(String repaymoney) {
        this.repaymoney = repaymoney;
    }

    public String getGuanlicash() {
        return guanlicash;
    }

    public void setGuanlicash(String guanlicash) {
        // Like every setter here it touches only its own field, so a partial update leaves the
        // rest as constructed.
        this.guanlicash = guanlicash;
    }

}
