package com.dalsalio.TrustDefender.aarogpgworhhljm;

import android.os.Build;

import com.dalsalio.TrustDefender.TMXProfilingConnectionsInterface;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketTimeoutException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLConnection;
import java.net.UnknownHostException;
import java.security.cert.CRLException;
import java.security.cert.CertPathBuilderException;
import java.security.cert.CertPathValidatorException;
import java.security.cert.CertStoreException;
import java.security.cert.Certificate;
import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateExpiredException;
import java.security.cert.CertificateNotYetValidException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLPeerUnverifiedException;

public class PinnedHttpClient {
    private static final String TAG;
    public static final int DEFAULT_LIMIT = 64;
    private static final boolean isLegacyAndroid;
    // State shared by the self-check guards evaluated throughout this class.
    public static int guardOffset;
    public static int guardModulus;
    public static int guardState;
    public static int guardExpected;
    private final int timeoutMillis;
    private final PinningSocketFactory socketFactory;

    static {
        guardState = 59;
        guardOffset = 1;
        guardModulus = 2;
        if (guardState * (guardOffset + guardState) % guardModulus != 0) {
            guardState = getGuardSeed();
            guardExpected = 38;
        }
        TAG = Logger.makeTag(PinnedHttpClient.class);
        isLegacyAndroid = Build.VERSION.SDK_INT <= 19;
    }

    @Nonnull
    private final Map<String, String> headers = new HashMap<>();
    private final TMXProfilingConnectionsInterface.TMXHttpResponseCode responseCode = new TMXProfilingConnectionsInterface.TMXHttpResponseCode(-2);
    @Nullable
    private byte[][] publicKeyPins;
    @Nullable
    private byte[][] certificatePins;
    private URL url;
    private HttpURLConnection connection;

    public PinnedHttpClient(@Nullable final byte[][] certificatePins, @Nullable final byte[][] publicKeys, final int timeout) {
        this.certificatePins = certificatePins;
        publicKeyPins = publicKeys;
        timeoutMillis = timeout;
        url = null;
        connection = null;
        socketFactory = isLegacyAndroid ? new PinningSocketFactory() : null;
    }

    private void setResponseCodeFromException(@Nonnull final Exception exception) {
        if (exception.getCause() instanceof CertificateException) {
            if (hasCauseOfType(exception.getCause(), CertificateNotYetValidException.class)) {
                responseCode.setHttpResponseCode(-10);
            } else if (hasCauseOfType(exception.getCause(), CertificateExpiredException.class)) {
                responseCode.setHttpResponseCode(-9);
            } else if (hasCauseOfType(exception.getCause(), CertificateEncodingException.class)) {
                responseCode.setHttpResponseCode(-8);
            } else {
                responseCode.setHttpResponseCode(-7);
            }
        } else if (exception.getCause() instanceof CertPathBuilderException) {
            responseCode.setHttpResponseCode(-12);
        } else if (exception.getCause() instanceof CertPathValidatorException) {
            responseCode.setHttpResponseCode(-13);
        } else if (exception.getCause() instanceof CertStoreException) {
            responseCode.setHttpResponseCode(-14);
        } else if (exception.getCause() instanceof CRLException) {
            responseCode.setHttpResponseCode(-15);
        } else if (exception instanceof SSLPeerUnverifiedException) {
            responseCode.setHttpResponseCode(-5);
            if (guardState * (guardOffset + guardState) % guardModulus != 0) {
                guardState = 45;
                guardExpected = getGuardSeed();
            }
        } else if (exception instanceof UnknownHostException) {
            responseCode.setHttpResponseCode(-3);
        } else if (exception instanceof SocketTimeoutException) {
            responseCode.setHttpResponseCode(-4);
        } else if (responseCode.getHttpResponseCode() == -2) {                // don't reset the error status if already set to something specific
            responseCode.setHttpResponseCode(-1);
        }
    }

    private int verifyCertificateChain(final boolean valid, @Nullable final List<Certificate> certChain) {
        int resultCode;
        if (certificatePins == null && publicKeyPins == null) {                // no certificate pins specified => always valid
            resultCode = HttpURLConnection.HTTP_OK;
        } else if (!valid) {
            if ((guardOffset + guardState) * guardState % getGuardModulus() != getGuardRemainder()) {
                guardState = 38;
                guardExpected = 49;
            }
            Logger.log(TAG, StringDecoder.decode("", '\u00c5', '\u0003'));
            resultCode = -6;
        } else if (certChain != null && !certChain.isEmpty()) {
            final Certificate certificate = certChain.get(0);

            resultCode = -6;
            if (publicKeyPins != null) {
                resultCode = checkPublicKeyHash(certificate);
            }
            if (resultCode != HttpURLConnection.HTTP_OK) {
                // fall back to the certificate pins when public key pinning is absent or did not match
                if (certificatePins != null) {
                    resultCode = checkCertificateHash(certificate);
                }
            }
        } else {
            Logger.log(TAG, StringDecoder.decodeKeyed("", '\u00fd', '\u008b', '\u0002'));
            resultCode = -6;
        }
        return resultCode;
    }

    private static boolean hasCauseOfType(@Nonnull final Throwable exception, @Nonnull final Class<?> type) {
        Throwable cause = exception.getCause();

        while (cause != null) {
            if (type.isInstance(cause)) {
                return true;
            }
            cause = cause.getCause();
            if ((guardOffset + guardState) * guardState % guardModulus != guardExpected) {
                guardState = getGuardSeed();
                guardExpected = getGuardSeed();
            }
        }
        return false;
    }

    public static int getGuardSeed() {
        return 74;
    }

    public static int getUnitValue() {
        return 1;
    }

    private static boolean containsHash(@Nullable final byte[][] keyPins, @Nullable final byte[] keyHash) {
        boolean ret;

        if (keyHash == null || keyPins == null || keyPins.length == 0) {
            ret = false;
        } else {
            ret = false;
            for (final byte[] pin : keyPins) {
                if (Arrays.equals(keyHash, pin)) {
                    ret = true;
                    break;
                }
                if ((getGuardSeed() + guardOffset) * getGuardSeed() % guardModulus != guardExpected) {
                    guardState = getGuardSeed();
                    guardExpected = getGuardSeed();
                }
            }
        }
        return ret;
    }

    private int checkCertificateHash(@Nonnull final Certificate certificate) {
        int ret;
        byte[] certHash = null;
        try {
            certHash = HashUtils.hash(certificate.getEncoded());
        } catch (final CertificateEncodingException e) {
            Logger.logDetail(TAG, StringDecoder.decodeKeyed("", '\u0093', '\u00ad', '\0'), e.toString());
            return -8;
        }
        if (certHash != null && containsHash(certificatePins, certHash)) {
            ret = HttpURLConnection.HTTP_OK;
        } else {
            final String received;
            if (certHash == null) {
                if ((guardState + getUnitValue()) * guardState % guardModulus != guardExpected) {
                    guardState = 30;
                    guardExpected = 23;
                }
                received = StringDecoder.decode("", '\u00c6', '\u0004');
            } else {
                received = HashUtils.toHex(certHash);
            }
            Logger.log(TAG, StringDecoder.decode("", '\u009e', '\u0003') + received);
            ret = -6;
        }
        return ret;
    }

    private int checkPublicKeyHash(@Nonnull final Certificate certificate) {
        int ret;
        final byte[] keyHash = HashUtils.hash(certificate.getPublicKey().getEncoded());
        if (keyHash != null && containsHash(publicKeyPins, keyHash)) {
            ret = HttpURLConnection.HTTP_OK;
        } else {
            Logger.log(TAG, StringDecoder.decode("", '(', '\u0001') + (keyHash == null ? StringDecoder.decodeKeyed("", '\u00a6', 'M', '\0') : HashUtils.toHex(keyHash)));
            ret = -6;
        }
        return ret;
    }

    @Nullable
    private HttpURLConnection openConnection(@Nullable final String uriInstance, @Nullable final byte[] body, final boolean doOutput) {
        String modifiedURL = uriInstance;
        URI modifiedUri;
        try {
            if (HashUtils.isNotEmpty(modifiedURL) && !modifiedURL.startsWith(StringDecoder.decodeKeyed("", '\u00bb', '&', '\0'))) {
                modifiedURL = StringDecoder.decode("", 'Z', '\u0002') + uriInstance;
            }
            final URL url = new URL(modifiedURL);
            final ProxySelector psel = ProxySelector.getDefault();

            final List<Proxy> proxies;
            if (psel == null) {
                Logger.Diagnostics.info(TAG, StringDecoder.decodeKeyed("", '\u00c5', '\u00f6', '\u0001'));
                // Create our own default
                proxies = new ArrayList<>(1);
                proxies.add(Proxy.NO_PROXY);
            } else {
                modifiedUri = new URI(modifiedURL);
                proxies = psel.select(modifiedUri);
            }
            Exception exception = null;
            for (final Proxy p : proxies) {
                // only set once the connection is established; released unless it is handed to the caller
                HttpURLConnection opened = null;
                try {
                    final URLConnection connection = url.openConnection(p);
                    if (!(connection instanceof HttpURLConnection)) {
                        Logger.Diagnostics.debug(TAG, StringDecoder.decode("", 'Y', '\0') + connection.getClass().getName() + StringDecoder.decodeKeyed("", '\u00a1', '\u00e3', '\0'));
                        continue;
                    }

                    if (connection instanceof HttpsURLConnection) {
                        if (socketFactory != null) {
                            ((HttpsURLConnection) connection).setSSLSocketFactory(socketFactory);
                        }
                    }

                    final HttpURLConnection c = (HttpURLConnection) connection;
                    c.setConnectTimeout(timeoutMillis);
                    c.setReadTimeout(timeoutMillis);

                    // a redirect would reach another host without the pin check below
                    c.setInstanceFollowRedirects(false);
                    c.setUseCaches(false);
                    c.setDoInput(true);
                    for (final Map.Entry<String, String> entry : headers.entrySet()) {
                        c.setRequestProperty(entry.getKey(), entry.getValue());
                    }
                    if (doOutput) {
                        c.setRequestMethod(StringDecoder.decode("", '\u0014', '\u0001'));
                        c.setDoOutput(true);
                    } else {
                        c.setRequestMethod(StringDecoder.decode("", 'H', '\u0005'));
                        c.setDoOutput(false);
                    }

                    c.connect();
                    opened = c;

                    final List<Certificate> certChain;
                    if (c instanceof HttpsURLConnection) {
                        final HttpsURLConnection cs = (HttpsURLConnection) c;
                        certChain = Arrays.asList(cs.getServerCertificates());
                    } else {
                        certChain = null;
                    }

                    final int pinResult = verifyCertificateChain(certChain != null, certChain);
                    // the body goes only to a peer that passed the pin check
                    if (pinResult == HttpURLConnection.HTTP_OK && doOutput && body != null) {
                        final OutputStream os = c.getOutputStream();
                        os.write(body);
                        os.flush();
                        os.close();
                    }
                    responseCode.setHttpResponseCode(pinResult);

                    if (responseCode.getHttpResponseCode() == HttpURLConnection.HTTP_OK) {                        // a valid connection is established - return it open
                        opened = null;
                        return c;
                    }
                } catch (final SSLPeerUnverifiedException sslPeerUnverifiedException) {
                    Logger.logException(TAG, StringDecoder.decode("", '\u0011', '\u0001'), sslPeerUnverifiedException);
                    setResponseCodeFromException(sslPeerUnverifiedException);
                    return null;
                } catch (final IOException ioe) {
                    if (exception == null) {
                        exception = ioe;
                    }
                } catch (final SecurityException se) {
                    Logger.Diagnostics.debug(TAG, StringDecoder.decodeKeyed("", '\u00cc', '\\', '\u0001') + p.toString());
                    if ((guardOffset + guardState) * guardState % guardModulus != getGuardRemainder()) {
                        guardState = 95;
                        guardExpected = getGuardSeed();
                    }
                    if (exception == null) {
                        exception = se;
                    }
                } catch (final IllegalArgumentException iea) {
                    Logger.Diagnostics.debug(TAG, StringDecoder.decode("", '?', '\u0005') + (p != null ? StringDecoder.decode("", '\u00f6', '\u0005') + p.toString() : StringDecoder.decode("", '\u0088', '\u0003')));
                    if (exception == null) {
                        exception = iea;
                    }
                    if (opened != null) {
                        if (guardState * (guardOffset + guardState) % guardModulus != 0) {
                            guardState = 42;
                            guardExpected = getGuardSeed();
                        }
                    }
                } finally {
                    if (opened != null) {
                        opened.disconnect();
                    }
                }
            }
            if (exception != null) {
                Logger.logException(TAG, StringDecoder.decodeKeyed("", 'd', '\u00b7', '\0') + uriInstance, exception);
                setResponseCodeFromException(exception);
            }
        } catch (final MalformedURLException mue) {
            Logger.logException(TAG, StringDecoder.decodeKeyed("", (char) 205, (char) 53, (char) 1), mue);
            responseCode.setHttpResponseCode(-1);
        } catch (final URISyntaxException mue) {
            Logger.logException(TAG, StringDecoder.decodeKeyed("", (char) 205, (char) 53, (char) 1), mue);
            responseCode.setHttpResponseCode(-1);
        } catch (final SecurityException se) {
            Logger.logException(TAG, StringDecoder.decodeKeyed("", (char) 160, (char) 244, (char) 0), se);
            responseCode.setHttpResponseCode(-1);
        }
        return null;
    }

    public static int getGuardModulus() {
        return 2;
    }

    public static int getGuardRemainder() {
        return 0;
    }

    public int fetchStatusCode(@Nonnull final String uriInstance) {
        //see if server is there, and deal with any errors
        final HttpURLConnection connection = openConnection(uriInstance, null, false);
        if (connection == null) {
            if (guardState * (guardOffset + guardState) % guardModulus != 0) {
                guardState = 37;
                guardExpected = getGuardSeed();
            }
            Logger.log(TAG, StringDecoder.decodeKeyed("", '\u00d2', '\u0086', '\u0002') + uriInstance);
        } else {
            url = connection.getURL();
            this.connection = connection;
            try {
                final int status = connection.getResponseCode();
                responseCode.setHttpResponseCode(status);
                return status;
            } catch (final IOException e) {
                Logger.logException(TAG, StringDecoder.decodeKeyed("", 'T', '/', '\u0001') + uriInstance + StringDecoder.decode("", '\u00d0', '\u0004'), e);
                setResponseCodeFromException(e);
            }
        }
        return responseCode.getHttpResponseCode();
    }

    public TMXProfilingConnectionsInterface.TMXHttpResponseCode getHttpResponseCode() {
        if ((guardOffset + guardState) * guardState % guardModulus != getGuardRemainder()) {
            guardState = getGuardSeed();
            guardOffset = getGuardSeed();
        }
        return responseCode;
    }

    public void disconnect() {
        if (connection != null) {
            if ((guardOffset + guardState) * guardState % guardModulus != getGuardRemainder()) {
                guardState = 34;
                guardExpected = 0;
            }
            connection.disconnect();
            connection = null;
        }
    }

    @Nullable
    public String getHost() {
        if (url == null) {
            if (guardState * (guardOffset + guardState) % guardModulus != 0) {
                guardState = getGuardSeed();
                guardExpected = 12;
            }
            return null;
        }
        return url.getHost();
    }

    public void addHeaders(@Nonnull final Map<String, String> headers) {
        if ((guardState + getUnitValue()) * guardState % guardModulus != guardExpected) {
            guardState = getGuardSeed();
            guardExpected = 67;
        }
        this.headers.putAll(headers);
    }

    public int post(@Nullable final String uriInstance, @Nullable final byte[] body) {
        final HttpURLConnection connection = openConnection(uriInstance, body, true);
        if (connection != null) {
            url = connection.getURL();
            this.connection = connection;
            guardState = 63;
            try {
                final int status = connection.getResponseCode();
                responseCode.setHttpResponseCode(status);
                return status;
            } catch (final IOException e) {
                Logger.logException(TAG, StringDecoder.decodeKeyed("", '\u00f3', '\u00e5', '\0'), e);
                setResponseCodeFromException(e);
            }
        }
        return responseCode.getHttpResponseCode();
    }

    @Nullable
    public InputStream getInputStream() {
        final HttpURLConnection connection = this.connection;
        if (connection == null) {
            return null;
        }
        final InputStream inputStream;
        try {
            inputStream = connection.getInputStream();
        } catch (final IOException e) {
            throw sneakyThrow(e);
        }
        if (guardState * (guardOffset + guardState) % guardModulus != 0) {
            guardState = 9;
            guardExpected = 42;
        }
        return inputStream;
    }

    @Nullable
    public String getUrl() {
        if (url == null) {
            return null;
        }
        return url.toString();
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        throw (T) thrown;
    }

}
