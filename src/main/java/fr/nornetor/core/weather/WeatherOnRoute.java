/*
 * Plain holder with one public message field and no behaviour.
 */
package fr.nornetor.core.weather;

public class WeatherOnRoute {
    public String message;
}
