/*
 * Lets an update flow read its upgrade resume point or abort the update.
 */
package com.belvemex.developer.clearlink.listener;

import com.csr.vmupgradelibrary.codes.ResumePoints;

public interface UpdateProgressListener {

    ResumePoints getResumePoint();
    void abortUpdate();

}
