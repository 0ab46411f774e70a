/*
 * Stand-in for the control host, the device that the panel commands and that switches and
 * commands other machines. It does none of that: it listens on 127.0.0.1, reads the panel's
 * command frames until each connection closes and prints one line a frame.
 *
 * Run: java stubs/ControlHost.java [port]   (default 3000)
 * Frame: SN length byte and bytes, component byte, command as a 4-byte big-endian int, then X and
 * Y, each a length byte and its bytes.
 */
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

public class ControlHost {

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 3000;
        try (ServerSocket server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress())) {
            System.out.println("ControlHost listening on 127.0.0.1:" + port);
            while (true) {
                try (Socket socket = server.accept()) {
                    DataInputStream in = new DataInputStream(socket.getInputStream());
                    while (true) {
                        String sn = field(in);
                        int component = in.readUnsignedByte();
                        int cmd = in.readInt();
                        System.out.println("SN=" + sn + " component=" + component + " cmd=" + cmd
                                + " X=" + field(in) + " Y=" + field(in));
                    }
                } catch (EOFException closed) {
                    // the panel closed the connection after its frames
                }
            }
        }
    }

    private static String field(DataInputStream in) throws IOException {
        byte[] bytes = new byte[in.readUnsignedByte()];
        in.readFully(bytes);
        return new String(bytes, StandardCharsets.US_ASCII);
    }
}
