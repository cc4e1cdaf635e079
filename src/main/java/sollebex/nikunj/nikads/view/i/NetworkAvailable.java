/*
 * Receives Isonline's answer: true when the socket connected.
 */
package sollebex.nikunj.nikads.view.i;

public interface NetworkAvailable {

    void isAvailable(boolean isOnline);
}
