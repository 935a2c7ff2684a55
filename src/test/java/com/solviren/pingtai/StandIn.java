package com.solviren.pingtai;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.Callable;

/**
 * Test helper: starts the stand-in server of stubs/server once per test JVM (the JVM's hosts file
 * points the app's host names at it), seeds its data files, and waits for answers that OkHttp
 * delivers on its own threads.
 */
public class StandIn {
    private static final File DATA = new File("stubs/server/data");

    public static synchronized void start() throws Exception {
        if (answering()) {
            return;
        }
        final Process server = new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
                "stubs/server/StandInServer.java").redirectErrorStream(true).start();
        final BufferedReader out = new BufferedReader(new InputStreamReader(server.getInputStream()));
        String line;
        while ((line = out.readLine()) != null && !line.contains("standin ready")) {
            System.out.println(line);
        }
        Runtime.getRuntime().addShutdownHook(new Thread() {
            @Override
            public void run() {
                server.destroy();
            }
        });
    }

    private static boolean answering() {
        try (Socket socket = new Socket("127.0.0.1", 80)) {
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /** Idles the main looper until done holds; fails after 15 s. */
    public static void waitFor(Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            Thread.sleep(20);
        }
    }

    /** Replaces a data file of the stand-in and returns its old text, for restore. */
    public static String seed(String path, String text) throws Exception {
        File file = new File(DATA, path);
        String old = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
        return old;
    }

    public static void restore(String path, String old) throws Exception {
        Files.write(new File(DATA, path).toPath(), old.getBytes(StandardCharsets.UTF_8));
    }
}
