package com.dalsalio.TrustDefender.aarogpgworhhljm;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.security.GeneralSecurityException;

import javax.annotation.Nullable;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

public class iiirii extends SSLSocketFactory {
    public static int b006A006Ajjjj = 38;
    public static int b006Ajj006Ajj = 2;
    public static int bjj006Ajjj;
    public static int bjjj006Ajj = 1;
    private static final String bo006F006F006Foo = rriiii.bf006600660066ff(iiirii.class);
    private SSLSocketFactory b006F006F006F006Foo;

    public iiirii() {
        try {
            SSLContext instance = SSLContext.getInstance(rriiri.b0066f0066006600660066("", '7', '\u00cf', '\0'));
            instance.init(null, null, null);
            this.b006F006F006F006Foo = instance.getSocketFactory();
        } catch (GeneralSecurityException e) {
            rriiii.rriiii$iiriii.b006F006F006Fo006F006F(bo006F006F006Foo, rriiri.b0066f0066006600660066("", ' ', '"', '\u0002'));
        }
    }

    public static int b006A006A006Ajjj() {
        return 22;
    }

    public static int b006Aj006Ajjj() {
        return 1;
    }

    // Restricts SSL sockets to a single enabled protocol.
    @Nullable
    private Socket bffff00660066(@Nullable Socket socket) {
        if (socket instanceof SSLSocket) {
            try {
                ((SSLSocket) socket).setEnabledProtocols(new String[]{rriiri.b0066f0066006600660066("", '?', '#', '\u0001')});
            } catch (IllegalArgumentException e) {
                rriiii.rriiii$iiriii.bf00660066fff(bo006F006F006Foo, rriiri.bf00660066006600660066("", '\u0083', '\u0003'));
            }
        }
        return socket;
    }

    public static int bj006A006Ajjj() {
        return 2;
    }

    public static int bj006Aj006Ajj() {
        return 0;
    }

    @Override
    @Nullable
    public Socket createSocket(String str, int i) throws IOException {
        return bffff00660066(this.b006F006F006F006Foo.createSocket(str, i));
    }

    @Override
    @Nullable
    public Socket createSocket(String str, int i, InetAddress inetAddress, int i2) throws IOException {
        SSLSocketFactory factory = this.b006F006F006F006Foo;
        int current = b006A006Ajjjj;
        if ((bjjj006Ajj + current) * current % b006Ajj006Ajj != bj006Aj006Ajj()) {
            b006A006Ajjjj = b006A006A006Ajjj();
            bjj006Ajjj = 92;
        }
        return bffff00660066(factory.createSocket(str, i, inetAddress, i2));
    }

    @Override
    @Nullable
    public Socket createSocket(InetAddress inetAddress, int i) {
        try {
            SSLSocketFactory factory = this.b006F006F006F006Foo;
            int current = b006A006Ajjjj;
            if (current * (bjjj006Ajj + current) % b006Ajj006Ajj != 0) {
                b006A006Ajjjj = 74;
                bjj006Ajjj = b006A006A006Ajjj();
            }
            return bffff00660066(factory.createSocket(inetAddress, i));
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    @Override
    @Nullable
    public Socket createSocket(InetAddress inetAddress, int i, InetAddress inetAddress2, int i2) {
        try {
            Socket socket = bffff00660066(this.b006F006F006F006Foo.createSocket(inetAddress, i, inetAddress2, i2));
            int current = b006A006Ajjjj;
            if ((bjjj006Ajj + current) * current % b006Ajj006Ajj != bjj006Ajjj) {
                b006A006Ajjjj = b006A006A006Ajjj();
                bjj006Ajjj = b006A006A006Ajjj();
            }
            return socket;
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    @Override
    @Nullable
    public Socket createSocket(Socket socket, String str, int i, boolean z) throws IOException {
        SSLSocketFactory factory = this.b006F006F006F006Foo;
        int current = b006A006Ajjjj;
        if ((bjjj006Ajj + current) * current % b006Ajj006Ajj != bjj006Ajjj) {
            b006A006Ajjjj = b006A006A006Ajjj();
            bjj006Ajjj = 92;
        }
        return bffff00660066(factory.createSocket(socket, str, i, z));
    }

    @Override
    public String[] getDefaultCipherSuites() {
        SSLSocketFactory factory = this.b006F006F006F006Foo;
        if ((b006A006Ajjjj + b006Aj006Ajjj()) * b006A006Ajjjj % bj006A006Ajjj() != bjj006Ajjj) {
            b006A006Ajjjj = 46;
            bjj006Ajjj = b006A006A006Ajjj();
        }
        return factory.getDefaultCipherSuites();
    }

    @Override
    public String[] getSupportedCipherSuites() {
        SSLSocketFactory factory = this.b006F006F006F006Foo;
        int current = b006A006Ajjjj;
        if (current * (bjjj006Ajj + current) % b006Ajj006Ajj != 0) {
            b006A006Ajjjj = b006A006A006Ajjj();
            bjj006Ajjj = b006A006A006Ajjj();
        }
        return factory.getSupportedCipherSuites();
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
