package com.common.theone.privacy;

/**
 * Part of the stand-in for the maker's SDK (see TheoneSDKApplication).
 */
public interface PrivacyCenterListener {
    void logout();
}
