/*
 * Holds the six text fields of one loan agreement as plain strings, with a getter and setter for
 * each. Because it is Serializable, a whole instance can be put into a Bundle or an Intent extra.
 */
package com.norveto.project.model.bean;

import java.io.Serializable;

/**
 * There is no no-argument constructor, so every instance is built through the six-argument one.
 */
public class LoanAgreementBean implements Serializable {

    public String number;
    public String name;
    public String lender;
    public String time;
    public String ktp;
    public String ident;

    /**
     * All six parameters are Strings, so passing them in the wrong order still compiles; the order
     * is number, name, lender, time, ktp, ident.
     */
    public LoanAgreementBean(String number, String name, String lender, String time, String ktp, String ident) {
        this.number = number;
        this.name = name;
        this.lender = lender;
        this.time = time;
        this.ktp = ktp;
        this.ident = ident;
    }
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
}
