/*
 * Every getter here returns null no matter what state the object is in.
 */
package com.lanrilor.sdk.profile;

import com.lanrilor.bizlib.model.CertificateDefinition;

import java.util.List;

public class ApplicationProfile {
    public String getProfileId() {
        return null;
    }

    public String getName() {
        return null;
    }

    public List<CertificateDefinition> getCertificates() {
        return null;
    }
}
