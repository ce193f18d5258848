/*
 * Checks that IOTools reads classpath resources as text with CRLF line endings kept, treats paths
 * with and without a leading slash alike, and reports a missing resource by throwing, by returning
 * false, or by calling a not-found callback.
 */
package com.af.v4.system.plugins.io;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;

/**
 * 文件IO工具测试
 */
public class IOToolsTest {

    @Test
    public void readText() {
        assertEquals("第一行\r\nsecond line\r\n", IOTools.readText("sample.txt"));
        assertEquals("第一行\r\nsecond line\r\n", IOTools.readText("/sample.txt"));
        assertThrows(RuntimeException.class, () -> IOTools.readText("missing.txt"));
    }

    @Test
    public void hasResource() {
        assertTrue(IOTools.hasResource("sample.txt"));
        assertFalse(IOTools.hasResource("missing.txt"));
    }

    @Test
    public void getStreamHandsMissingPathToNotFindable() {
        AtomicReference<String> missing = new AtomicReference<>();
        IOTools.getStream("missing.txt", stream -> {
            throw new AssertionError("不应读到流");
        }, missing::set);
        // The callback receives the path with a leading slash added.
        assertEquals("/missing.txt", missing.get());
    }
}
