/*
 * Eagerly created singleton that exposes settings read from the classpath resource
 * /env.properties. The constructor loads the file once, when the class initializes. A read failure
 * is only logged and leaves the properties empty, so the String getters then return null. Each
 * getter reads one fixed key with no default value.
 */
package boku.sdk;

import log.Logger;

import java.io.IOException;
import java.util.Properties;

public final class EnvConfig {

    /**
     * Built during class initialization, so the file has been read before the first getInstance
     * call returns.
     */
    private static final EnvConfig INSTANCE = new EnvConfig();

    private Properties properties;

    private EnvConfig() {
        this.properties = new Properties();
        try {
            this.properties.load(this.getClass().getResourceAsStream("/env.properties"));
        } catch (IOException ex) {
            Logger.error("Configuration", "Failed to initialize properties file");
            Logger.debug("Configuration", ex.toString());
        }
    }

    public static EnvConfig getInstance()
    {
        return EnvConfig.INSTANCE;
    }

    public final boolean isDevelopment()
    {
        // Compares deployment.type case-insensitively with the DEVELOPMENT key, so both "DEV" and
        // "dev" count as development.
        return this.properties.getProperty("deployment.type").equalsIgnoreCase(DeploymentType.DEVELOPMENT.toString());
    }

    public final String getWebcontentHost()
    {
        return this.properties.getProperty("webcontent.host");
    }

    public final String getWebcontentUsername()
    {
        return this.properties.getProperty("webcontent.username");
    }

    public final String getWebcontentPassword()
    {
        return this.properties.getProperty("webcontent.password");
    }

    public final String getPrepareUrl()
    {
        return this.properties.getProperty("url.prepare");
    }

    public final String getNetworkUrl()
    {
        return this.properties.getProperty("url.network");
    }
    public final String getDummyMoUrl()
    {
        return this.properties.getProperty("url.dummy.mo");
    }

    public final String getSdkVersion()
    {
        return this.properties.getProperty("sdk.version");
    }

    public final String getProgressUrl()
    {
        return this.properties.getProperty("url.progress");
    }
}
