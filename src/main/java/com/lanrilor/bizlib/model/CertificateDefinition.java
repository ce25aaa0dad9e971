/*
 * Holds one certificate's data as a mutable bean and passes it between Android components as a
 * Parcelable. The certificate bytes are kept as Base64 text and decoded on request. Passwords,
 * thumbprint, type, name, uuid, owning package and id travel alongside. Parcelling writes nine
 * values as one string array, and the Parcel constructor reads them back by position, so both
 * sides must keep the same order. Besides the no-arg and Parcel constructors there are a copy
 * constructor, a full constructor and a PKCS12 shortcut.
 */
package com.lanrilor.bizlib.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Base64;

/**
 * Class to define a certificate model.
 */

public class CertificateDefinition implements Parcelable {
    /**
     * -1 marks an id that has not been assigned; it crosses a Parcel as a decimal string.
     */
    public int id = -1;
    public String uuid = "";

    public String password = "";

    public String thumbprint = "";
    /**
     * Base64 text of the certificate bytes; getCertificateData decodes it with the DEFAULT flags.
     */
    public String dataString = "";
    public String type = "";
    public String name = "";

    /**
     * Written by setAppId and read back by getAppPackage.
     */
    public String appPackage = "";

    public String credentialPwd = "";
    public boolean enableTima = false;
    /**
     * Defaults to true, so objects from the no-arg, PKCS12 or Parcel constructors report
     * installable.
     */
    public boolean certificateInstallable = true;

    /**
     * Rebuilds instances through the Parcel constructor; newArray only allocates an array of
     * nulls.
     */
    public static final Creator<CertificateDefinition> CREATOR = new Creator<CertificateDefinition>() {
        @Override
        public CertificateDefinition createFromParcel(Parcel in) {
            return new CertificateDefinition(in);
        }

        @Override
        public CertificateDefinition[] newArray(int size) {
            return new CertificateDefinition[size];
        }
    };

    public String getAppPackage() {
        return appPackage;
    }

    public byte[] getCertificateData() {
        // Decodes again on every call rather than caching; with Base64.DEFAULT, malformed text
        // makes Base64.decode throw IllegalArgumentException.
        return Base64.decode(dataString, Base64.DEFAULT);
    }

    public String getCertificateString() {
        return dataString;
    }

    public String getCredentialPwd() {
        return credentialPwd;
    }

    public boolean getEnableTima() {
        return enableTima;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPassword() {
        return password;
    }

    public String getThumbprint() {
        return thumbprint;
    }

    public String getType() {
        return type;
    }

    public String getUuid() {
        return uuid;
    }

    public boolean isCertificateInstallable() {
        return certificateInstallable;
    }

    public void setAppId(String appPackage) {
        this.appPackage = appPackage;
    }

    public void setCertificateInstallable(boolean installable) {
        this.certificateInstallable = installable;
    }

    public void setCredentialPwd(String credentialPwd) {
        this.credentialPwd = credentialPwd;
    }

    public void setDataString(String value) {
        this.dataString = value;
    }

    public void setEnableTima(boolean enable) {
        this.enableTima = enable;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setThumbprint(String thumbprint) {
        this.thumbprint = thumbprint;
    }

    public void setType(String value) {
        this.type = value;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is thumbprint, data, type, password, name, uuid, credential password, package,
        // id; the Parcel constructor reads indexes 0 to 8 in exactly this order.
        dest.writeStringArray(new String[]{thumbprint, dataString, type, password, name, uuid, credentialPwd, appPackage, Integer
                .toString(id)});
    }

    /**
     * Leaves every field at its declared default: id -1, empty strings, enableTima false,
     * installable true.
     */
    public CertificateDefinition() {
    }

    /**
     * A null source leaves every field at its default. enableTima is copied as well.
     */
    public CertificateDefinition(CertificateDefinition desc) {
        if (desc == null) {
            return;
        }

        this.id = desc.getId();
        this.uuid = desc.getUuid();
        this.password = desc.getPassword();
        this.thumbprint = desc.getThumbprint();
        this.dataString = desc.getCertificateString();
        this.type = desc.getType();
        this.name = desc.getName();
        this.appPackage = desc.getAppPackage();
        this.credentialPwd = desc.getCredentialPwd();
        this.enableTima = desc.getEnableTima();
        this.certificateInstallable = desc.isCertificateInstallable();
    }

    /**
     * Assigns every field except enableTima, which stays false.
     */
    public CertificateDefinition(
            String thumbprint, String dataString, String type, String password, String name,
            String uuid, String credentialPwd, String appPackage, int id,
            boolean certificateInstallable) {
        this.thumbprint = thumbprint;
        this.dataString = dataString;
        this.type = type;
        this.password = password;
        this.name = name;
        this.uuid = uuid;
        this.credentialPwd = credentialPwd;
        this.appPackage = appPackage;
        this.id = id;
        this.certificateInstallable = certificateInstallable;
    }

    /**
     * Fixes type to PKCS12 and leaves id at -1, the other strings empty and installable true.
     */
    public CertificateDefinition(String dataString, String password) {
        this.type = "PKCS12";
        this.dataString = dataString;
        this.password = password;
    }

    public CertificateDefinition(Parcel in) {
        // readStringArray fills a caller-sized array, so this length of 9 must match the count
        // written by writeToParcel.
        String vals[] = new String[9];
        in.readStringArray(vals);
        this.thumbprint = vals[0];
        this.dataString = vals[1];
        this.type = vals[2];
        this.password = vals[3];
        this.name = vals[4];
        this.uuid = vals[5];
        this.credentialPwd = vals[6];
        this.appPackage = vals[7];
        // Integer.parseInt restores the id from the decimal string written by Integer.toString,
        // for example "-1" back to -1.
        this.id = Integer.parseInt(vals[8]);
    }
}
