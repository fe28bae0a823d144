/*
 * Checks that a crash report reaches the URL the game registered first, sent as a form POST. A
 * local HttpServer receives the report. Its handler reads the body, answers 200 and queues "METHOD
 * decoded-body" for the test thread. The test then raises a silent exception through ACRA and
 * checks the method and three form fields from the queue.
 */
package com.vallatec.sdkproxy3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import org.acra.ACRA;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.obdario.SocialBox.Utility;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/** Job 13: crash reports go to the url that the game set first, as a form POST. */
@RunWith(RobolectricTestRunner.class)
public class CrashReportTest
{
	@Test
	public void crashReportIsPostedToTheFirstUrl() throws Exception
	{
		final BlockingQueue<String> posts = new LinkedBlockingQueue<String>();
		// Port 0 lets the system pick a free port, which is read back from getAddress() when the
		// URL is built.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			InputStream in = exchange.getRequestBody();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			in.transferTo(body);
			// A length of -1 sends the 200 with no response body. The request is queued only after
			// the exchange is closed.
			exchange.sendResponseHeaders(200, -1);
			exchange.close();
			posts.add(exchange.getRequestMethod() + " " + URLDecoder.decode(body.toString("UTF-8"), "UTF-8"));
		});
		server.start();
		try
		{
			Game.start();
			String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/reports";
			Utility.InitACRAData(url);
			// A second registration, to a port where nothing listens, must not replace the first
			// URL, as the next assertion checks.
			BaseApp.InitACRAData("http://127.0.0.1:1/other");
			assertEquals(url, ACRA.getConfig().formUri());

			ACRA.getErrorReporter().handleSilentException(new IllegalStateException("boom in the game"));
			// ACRA sends on its own thread, so this waits up to 60 seconds. poll returns null if
			// nothing arrived in that time.
			String post = posts.poll(60, TimeUnit.SECONDS);
			assertTrue(post, post.startsWith("POST "));
			assertTrue(post, post.contains("STACK_TRACE=java.lang.IllegalStateException: boom in the game"));
			assertTrue(post, post.contains("PACKAGE_NAME=com.vallatec.tiantian360"));
		}
		finally
		{
			server.stop(0);
		}
	}
}
