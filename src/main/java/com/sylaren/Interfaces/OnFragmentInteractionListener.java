/*
 * Declares one callback that hands a Uri from a fragment to its listener.
 */
package com.sylaren.Interfaces;

import android.net.Uri;

public interface OnFragmentInteractionListener {
    public void onFragmentInteraction(Uri uri);
}
