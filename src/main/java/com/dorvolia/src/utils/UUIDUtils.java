package com.dorvolia.src.utils;

import java.util.UUID;

/**
 * The account API names users by a numeric id, which a user's UUID carries in its low 48 bits.
 */
public class UUIDUtils {

    public static long uuidToLong(UUID uuid) {
        return uuid.getLeastSignificantBits() & 0x0000FFFFFFFFFFFFL;
    }
}
