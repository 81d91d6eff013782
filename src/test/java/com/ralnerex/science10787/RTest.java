/*
 * Reads every static field of R's nested classes through reflection and checks that each ID has
 * package byte 0x7f, that each type byte belongs to one nested class, and that no ID repeats.
 */
package com.ralnerex.science10787;

import static org.junit.Assert.*;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import org.junit.Test;

public class RTest {
    @Test
    public void idsFollowAaptRule() throws Exception {
        assertEquals(0x7f0b001c, R.layout.activity_main);
        Map<Integer, String> typeOwner = new HashMap<>();
        Set<Integer> seen = new HashSet<>();
        for (Class<?> type : R.class.getDeclaredClasses()) {
            for (Field field : type.getDeclaredFields()) {
                int id = field.getInt(null);
                String name = type.getSimpleName() + "." + field.getName();
                assertEquals(name, 0x7f, id >>> 24);
                // Bits 16 to 23 hold the type byte; putIfAbsent returns null the first time a type
                // byte is seen, otherwise the class that claimed it first.
                String owner = typeOwner.putIfAbsent((id >> 16) & 0xff, type.getSimpleName());
                assertTrue(name, owner == null || owner.equals(type.getSimpleName()));
                assertTrue(name, seen.add(id));
            }
        }
        // The counts match only if each nested class claimed its own type byte, so a nested class
        // with no fields fails here.
        assertEquals(R.class.getDeclaredClasses().length, typeOwner.size());
    }
}
