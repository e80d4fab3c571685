/*
 * Reflects over every class nested in R and checks each field's int id: top byte 0x7f, a type byte
 * owned by one class, and no repeats.
 */
package com.melriren.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import org.junit.Test;

public class RTest {
  @Test
  public void idsFollowPackageTypeEntryRule() throws Exception {
    Map<Integer, String> typeOwners = new HashMap<>();
    Set<Integer> ids = new HashSet<>();
    Class<?>[] types = R.class.getDeclaredClasses();
    for (Class<?> type : types) {
      String typeName = type.getSimpleName();
      for (Field field : type.getDeclaredFields()) {
        int id = field.getInt(null);
        String name = typeName + "." + field.getName();
        assertEquals(name, 0x7f, id >>> 24);
        // For 0x7f020001 the type byte is 0x02; putIfAbsent returns the class that claimed it
        // first, or null.
        String owner = typeOwners.putIfAbsent((id >>> 16) & 0xff, typeName);
        assertTrue(name + " shares its type byte with " + owner,
            owner == null || owner.equals(typeName));
        assertTrue(name + " repeats an id", ids.add(id));
      }
    }
    // A nested class with no fields claims no byte, so this also fails then.
    assertEquals("one type byte per class", types.length, typeOwners.size());
  }
}
