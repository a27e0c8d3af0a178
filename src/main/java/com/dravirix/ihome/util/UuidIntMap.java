package com.dravirix.ihome.util;

import java.util.HashMap;
import java.util.UUID;

/**
 * Numbers the characteristics a BLE profile uses, by UUID.
 */
public class UuidIntMap extends HashMap<UUID, Integer> {
}
