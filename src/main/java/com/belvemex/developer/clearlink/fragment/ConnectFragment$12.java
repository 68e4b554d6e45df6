/*
 * Holds a static int array with one slot for each GaiaLink.Transport constant.
 */
package com.belvemex.developer.clearlink.fragment;

import com.csr.gaia.library.GaiaLink;

class ConnectFragment$12 {
    static final int[] $SwitchMap$com$csr$gaia$library$GaiaLink$Transport = new int[GaiaLink.Transport.values().length];
}
