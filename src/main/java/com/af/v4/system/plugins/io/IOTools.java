/*
 * Reads classpath resources. A path is given a leading '/' and opened through
 * Class.getResourceAsStream. The open stream goes to a StreamRunnable callback, and a NotFindable
 * callback gets the adjusted path when nothing is found. readText builds on this to read a whole
 * resource as UTF-8 text and fails when it is absent. hasResource checks existence without opening
 * a stream.
 */
package com.af.v4.system.plugins.io;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicReference;

/**
 * 文件IO工具
 */
public class IOTools {

    /**
     * 传入一个文件路径，会根据回调将Stream传给你，如果文件不存在则不会有任何东西传回
     *
     * @param path     路径
     * @param runnable 传入结果
     */
    public static void getStream(String path, StreamRunnable runnable) {
        // The default not-found callback does nothing, so a missing resource is silently skipped.
        getStream(path, runnable, notFindPath -> {
        });
    }

    /**
     * 传入一个文件路径，会根据回调将Stream传给你，如果文件不存在，将把找不到文件的路径传回
     * 路径开头可以写'/'也可以不写，不写时会自动补上
     *
     * @param path     路径
     * @param runnable 传入结果
     */
    public static void getStream(String path, StreamRunnable runnable, NotFindable notFindable) {
        // The leading '/' makes the lookup absolute from the classpath root instead of relative to
        // this class's package.
        if (!path.startsWith("/")) {
            path = "/".concat(path);
        }
        // Try-with-resources closes the stream once the callback returns, so the callback must
        // finish reading before it returns.
        try (final InputStream stream = IOTools.class.getResourceAsStream(path);) {
            if (stream != null) {
                runnable.run(stream);
            } else {
                notFindable.run(path);
            }
        } catch (IOException e) {
            // An IOException, such as one raised on close, is rethrown unchecked.
            throw new RuntimeException(e);
        }
    }

    /**
     * 判断是否存在某个资源
     *
     * @param path 资源路径
     * @return 是否存在
     */
    public static boolean hasResource(String path) {
        if (!path.startsWith("/")) {
            path = "/".concat(path);
        }
        return IOTools.class.getResource(path) != null;
    }

    /**
     * 直接读取数据源的文本
     *
     * @param path 路径
     * @return 字符串
     */
    public static String readText(String path) {
        // A lambda can only capture effectively final locals, so the reference carries the text
        // out of the callback.
        AtomicReference<String> text = new AtomicReference<>();
        getStream(path, stream -> {
            try (final BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(stream, StandardCharsets.UTF_8));) {
                final StringBuilder sb = new StringBuilder();
                String line;
                while ((line = bufferedReader.readLine()) != null) {
                    // Every line gets "\r\n" whatever its original ending: "a\nb" becomes
                    // "a\r\nb\r\n", and an empty resource gives "".
                    sb.append(line).append("\r\n");
                }
                text.set(sb.toString());
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        }, fileName -> {
            // The missing path is reported with its added leading '/'.
            throw new RuntimeException(fileName + "文件不存在");
        });
        return text.get();
    }

    /**
     * 可以获取到一个输入流
     */
    @FunctionalInterface
    public interface StreamRunnable {
        /**
         * 输入流
         *
         * @param stream 输入流
         */
        void run(InputStream stream);
    }

    /**
     * 找不到
     */
    @FunctionalInterface
    public interface NotFindable {
        /**
         * 路径
         *
         * @param path 路径
         */
        void run(String path);
    }
}
