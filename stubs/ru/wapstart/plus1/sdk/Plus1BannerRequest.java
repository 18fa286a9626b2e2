// Stand-in for the Plus1 ad SDK, which no registry serves: it only holds the application id.
package ru.wapstart.plus1.sdk;

public class Plus1BannerRequest {
    int applicationId;

    public static Plus1BannerRequest create() {
        return new Plus1BannerRequest();
    }

    public Plus1BannerRequest setApplicationId(int applicationId) {
        this.applicationId = applicationId;
        return this;
    }
}
