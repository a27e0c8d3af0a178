package com.dravirix.ihome.util;

import java.util.HashMap;
import java.util.UUID;

/**
 * Numbers given to the lock's characteristics, by UUID.
 */
public class UuidIntMap extends HashMap<UUID, Integer> {
}
