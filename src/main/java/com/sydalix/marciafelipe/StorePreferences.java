/*
 * Holds two public string constants, referenced by name instead of literals.
 */
package com.sydalix.marciafelipe;

public class StorePreferences {

    public static final String FRIENDLY_MSG_LENGTH = "friendly_msg_length";

    public static final String INSTANCE_ID_TOKEN_RETRIEVED = "iid_token_retrieved";
}
