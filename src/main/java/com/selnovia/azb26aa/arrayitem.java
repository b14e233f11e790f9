/*
 * Holds one list entry: a display title and the sound URL that ActivtiPlayMedia passes to
 * MediaPlayer.setDataSource when its row is tapped.
 */
package com.selnovia.azb26aa;

public class arrayitem{
    public String Title;
    public String sound;

    public arrayitem(String title, String sound) {
        Title = title;
        this.sound = sound;
    }


    public String getSound() {
        return sound;
    }

    public String getTitle() {
       return Title;
    }


    public void setSound(String sound) {
        this.sound = sound;
    }

    public void setTitle(String title) {
        Title = title;
    }
}
