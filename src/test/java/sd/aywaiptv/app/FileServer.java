/*
 * A local HTTP server for the download tests. Each request is recorded by its Range header and
 * answered with 500 while failures lasts. Otherwise it streams body from the requested offset,
 * pausing after every chunk.
 */
package sd.aywaiptv.app;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;

/** Serves random bytes on 127.0.0.1 in 16 KB chunks, honouring Range with 206 unless told to ignore it. */
final class FileServer implements AutoCloseable {
    final byte[] body = new byte[256 * 1024];
    /**
     * The Range header of every request in order, or "null" when absent; copy-on-write because
     * handler threads append while the test reads.
     */
    final List<String> ranges = new CopyOnWriteArrayList<>();
    volatile int failures;
    private final int chunkDelayMs;
    volatile boolean ignoreRange;
    private final HttpServer server;

    FileServer(int chunkDelayMs) throws IOException {
        this.chunkDelayMs = chunkDelayMs;
        // A fixed seed gives the same body on every run.
        new Random(7).nextBytes(body);
        // Port 0 lets the system choose a free port, which url reads back.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        // Serves each concurrent request on its own thread, so two downloads proceed at once.
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
    }

    String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/file.bin";
    }

    private void handle(HttpExchange exchange) throws IOException {
        String range = exchange.getRequestHeaders().getFirst("Range");
        ranges.add(String.valueOf(range));
        if (failures > 0) {
            failures--;
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
            return;
        }
        // "bytes=1000-" gives from = 1000; a missing header or ignoreRange gives 0.
        int from = range == null || ignoreRange ? 0 : Integer.parseInt(range.replaceAll("bytes=(\\d+)-", "$1"));
        exchange.getResponseHeaders().set("Accept-Ranges", "bytes");
        // 206 only for a nonzero start; from 1000 sends 262144 - 1000 = 261144 bytes.
        exchange.sendResponseHeaders(from > 0 ? 206 : 200, body.length - from);
        // A client that closes mid-stream, as on pause or cancel, simply ends the handler.
        try (OutputStream out = exchange.getResponseBody()) {
            for (int i = from; i < body.length; i += 16 * 1024) {
                out.write(body, i, Math.min(16 * 1024, body.length - i));
                out.flush();
                Thread.sleep(chunkDelayMs);
            }
        } catch (IOException | InterruptedException closedByClient) {
        }
    }

    @Override
    public void close() {
        // Stops at once without waiting for open exchanges.
        server.stop(0);
    }
}
