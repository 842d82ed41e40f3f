/*
 * Deployment environments, each holding the short lowercase key that toString returns for matching
 * configuration values.
 */
package boku.sdk;

public enum DeploymentType {

    DEVELOPMENT("dev"), STAGE("stage"), PRODUCTION("prod");

    private String value;

    private DeploymentType(String value) {
        this.value = value;
    }

    @Override
    public final String toString()
    {
        return this.value;
    }
}
