/*
 * The SFTP server that holds the shop's item images, served by Apache MINA SSHD (sshd-core with
 * sshd-sftp): it lets in the user and password of stubs/sftp.json and serves the folder
 * stubs/images, whose placeholder pictures are named after the items' icon names.
 */
package stubs;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.apache.sshd.common.file.virtualfs.VirtualFileSystemFactory;
import org.apache.sshd.server.SshServer;
import org.apache.sshd.server.keyprovider.SimpleGeneratorHostKeyProvider;
import org.apache.sshd.sftp.server.SftpSubsystemFactory;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

public class Sftp {

    public final SshServer server;
    public final String user;
    public final String password;

    public Sftp(int port, Path dataFile, Path folder) throws IOException {
        JsonObject data = JsonParser.parseString(Files.readString(dataFile)).getAsJsonObject();
        user = data.get("user").getAsString();
        password = data.get("password").getAsString();
        server = SshServer.setUpDefaultServer();
        server.setHost("127.0.0.1");
        server.setPort(port);
        server.setKeyPairProvider(new SimpleGeneratorHostKeyProvider(Path.of("target", "sftp-host-key")));
        server.setPasswordAuthenticator((u, p, session) -> user.equals(u) && password.equals(p));
        server.setSubsystemFactories(List.of(new SftpSubsystemFactory()));
        server.setFileSystemFactory(new VirtualFileSystemFactory(folder.toAbsolutePath()));
        server.start();
    }

    public int port() {
        return server.getPort();
    }
}
