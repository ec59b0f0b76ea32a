package com.mimevio.meakanu;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.test.core.app.ActivityScenario;
import androidx.test.core.app.ApplicationProvider;

import com.mimevio.meakanu.data.local.room.PlantDatabase;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import stubs.StubServer;

/**
 * Shared test support: runs the stand-in server of stubs/ in-process, points the app's three base
 * URLs at it, clears the app's singletons (Robolectric keeps static state between the tests of one
 * JVM while each test gets a new Application) and waits for the main looper and background work.
 */
public final class AppTestSupport {

    private static StubServer server;
    private static HttpServer plainTextErrors;

    private AppTestSupport() {
    }

    /** Starts the stand-in server once on a free loopback port and points the app at it. */
    public static synchronized void startServer() {
        if (server == null) {
            server = StubServer.start(0);
        }
        pointAt(server.baseUrl());
    }

    /**
     * Clears the repository holder and the database slot (closing and deleting the database), and
     * points the app back at the stand-in server if one runs (undoing pointAtClosedPort).
     */
    public static void reset() {
        com.mimevio.meakanu.ui.ViewModelFactory.instance = null;
        app.plant.util.CompatHelper.instance = null;
        PlantDatabase database = PlantDatabase.INSTANCE;
        PlantDatabase.INSTANCE = null;
        if (database != null) {
            database.close();
        }
        Context context = ApplicationProvider.getApplicationContext();
        context.deleteDatabase(PlantDatabase.NAME);
        if (server != null) {
            pointAt(server.baseUrl());
        }
    }

    /** Launches MainActivity and waits until the nav host shows its first destination's view. */
    public static ActivityScenario<MainActivity> launchMain() {
        // Robolectric's package manager knows no icons from the manifest: give it the app's, as a
        // device would have it (the About screen shows it).
        Context app = ApplicationProvider.getApplicationContext();
        shadowOf(app.getPackageManager()).setApplicationIcon(app.getPackageName(), app.getDrawable(R.drawable.ic_launcher));
        ActivityScenario<MainActivity> scenario = ActivityScenario.launch(MainActivity.class);
        scenario.onActivity(activity -> waitUntil(() -> {
            NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager()
                    .findFragmentById(R.id.nav_host_fragment);
            if (host == null || host.getNavController().getCurrentDestination() == null) {
                return false;
            }
            Fragment shown = host.getChildFragmentManager().getPrimaryNavigationFragment();
            return shown != null && shown.getView() != null;
        }));
        return scenario;
    }

    /**
     * Idles the main looper and sleeps briefly in a loop until the condition holds; fails after
     * about 10 s.
     */
    public static void waitUntil(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > deadline) {
                fail("Condition not met within 10 s");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                fail("Interrupted while waiting");
            }
        }
    }

    /** The NavController of the activity's nav host. */
    public static NavController navController(MainActivity activity) {
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.nav_host_fragment);
        return host.getNavController();
    }

    /**
     * Points the three base URLs at a loopback port nobody listens on (connections are refused),
     * and clears the repository holder so the next repository is built with them. Call before the
     * screen under test creates its view model.
     */
    public static void pointAtClosedPort() {
        int port;
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        pointAt("http://127.0.0.1:" + port + "/");
        com.mimevio.meakanu.ui.ViewModelFactory.instance = null;
    }

    /**
     * Points the three base URLs at a loopback server (started once) that answers every request
     * with 502 and a plain-text body, not the APIs' JSON error shape; clears the repository holder.
     */
    public static synchronized void pointAtPlainTextErrors() {
        if (plainTextErrors == null) {
            try {
                plainTextErrors = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            plainTextErrors.createContext("/", exchange -> {
                exchange.getRequestBody().readAllBytes();
                byte[] body = "Bad Gateway".getBytes(StandardCharsets.UTF_8);
                exchange.sendResponseHeaders(502, body.length);
                exchange.getResponseBody().write(body);
                exchange.close();
            });
            plainTextErrors.start();
        }
        pointAt("http://127.0.0.1:" + plainTextErrors.getAddress().getPort() + "/");
        com.mimevio.meakanu.ui.ViewModelFactory.instance = null;
    }

    private static void pointAt(String baseUrl) {
        System.setProperty("meakanu.trefle.url", baseUrl);
        System.setProperty("meakanu.plantnet.url", baseUrl);
        System.setProperty("meakanu.news.url", baseUrl);
    }
}
