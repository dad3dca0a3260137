// Stand-in for the camera scanner library's Invoice: holds the text of the last scan.
package camera.agiro.scanner.android;

public class Invoice {
    private String resultString;

    public Invoice() {
    }

    public void setResultString(String resultString) {
        this.resultString = resultString;
    }

    public String getResultString() {
        return resultString;
    }
}
