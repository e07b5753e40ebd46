// Stand-in for librestreaming's StreamAVOption (not served by any registry): the streaming settings.
package me.lake.librestreaming.ws;

public class StreamAVOption {

    public String streamUrl;
}
