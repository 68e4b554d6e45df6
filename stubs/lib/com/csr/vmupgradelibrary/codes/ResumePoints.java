/*
 * Replacement for the headset's firmware-upgrade library, which no registry serves: written
 * from the app's calls only. The step an upgrade resumes from, as the headset reports it in
 * its SYNC_CFM (the value is the ordinal).
 */
package com.csr.vmupgradelibrary.codes;

public enum ResumePoints {
    DATA_TRANSFER,
    VALIDATION,
    TRANSFER_COMPLETE,
    IN_PROGRESS,
    COMMIT;

    /** An unknown value starts the upgrade over (DATA_TRANSFER). */
    public static ResumePoints valueOf(int value) {
        return value >= 0 && value < values().length ? values()[value] : DATA_TRANSFER;
    }
}
