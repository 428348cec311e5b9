// Stand-in for the ad banner service: it shows no ads and only keeps whether the banner is on.
package ads;

public class AdPlatform {
    public boolean active;

    public void setActive(boolean active) {
        this.active = active;
    }
}
