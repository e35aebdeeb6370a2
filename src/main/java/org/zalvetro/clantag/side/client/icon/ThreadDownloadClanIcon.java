/*
 * Loads one clan icon as a texture, from a local cache file when the hash stored there matches,
 * otherwise over HTTP on a background daemon thread. The thread only rewrites the cache and sets
 * the volatile bufferedImage. The GL upload happens later, and only once, when isTextureUploaded
 * or func_110552_b is called. cancel shares the sync lock with the cache write, so no cache entry
 * is written after cancel has returned.
 */
package org.zalvetro.clantag.side.client.icon;

import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.imageio.ImageIO;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.texture.SimpleTexture;
import net.minecraft.client.renderer.texture.TextureUtil;
import net.minecraft.client.resources.IResourceManager;
import net.minecraft.util.ResourceLocation;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.zalvetro.clantag.side.client.CLoader;

public class ThreadDownloadClanIcon extends SimpleTexture {
    private static final Logger logger = LogManager.getLogger();
    // The clantag.iconHost setting points the downloads at another icon host.
    private static final String HOST = System.getProperty("clantag.iconHost", "https://icons.example/clans/mini/");
    private final int id;
    private final String url;
    private final String hash;
    private final File cache;
    
    private final Object sync = new Object();
    private volatile BufferedImage bufferedImage;
    private Thread imageThread;
    private boolean textureUploaded = false;
    private boolean cancelled = false;
    
    public ThreadDownloadClanIcon(ResourceLocation resourceLocation, int id, String hash) {
        super(resourceLocation);
        
        this.id = id;
        this.url = HOST + id + ".png";
        this.hash = hash;
        this.cache = new File(CLoader.getIconCacheDir(), id + ".cache");
    }

    @Override
    public int func_110552_b() {
        // Any pending upload runs before the id is returned, so a caller binding the texture gets
        // the image.
        isTextureUploaded();
        return super.func_110552_b();
    }
    
    public boolean isTextureUploaded() {
        if (!textureUploaded && bufferedImage != null) {
            if (field_110568_b != null)
                func_147631_c();
            // super.func_110552_b is used because the override calls back into this method, which
            // would recurse while textureUploaded is still false.
            TextureUtil.func_110987_a(super.func_110552_b(), bufferedImage);
            textureUploaded = true;
        }
        
        return textureUploaded;
    }
    
    public void cancel() {
    	synchronized (sync) {
    		cancelled = true;
    	}
    }

    public void func_110551_a(IResourceManager resourceManager) throws IOException {
		// The guard makes repeat loads do nothing once an image is held or a thread exists, so
		// each instance starts at most one download thread.
		if (bufferedImage == null && imageThread == null) {
			if (cache != null && cache.isFile()) {
		        logger.debug("Loading http texture from local cache ({})", cache);
		        DataInputStream dataInputStream = null;
		        
		        // Cache file holds the icon hash followed by the PNG data
		        try {
		            dataInputStream = new DataInputStream(new FileInputStream(cache));
		            String cacheHash = dataInputStream.readUTF();
		            // A hash mismatch leaves bufferedImage null, so the finally block starts a
		            // download whose result replaces this stale entry.
		            if (hash.equals(cacheHash))
		            	bufferedImage = ImageIO.read(dataInputStream);
		        } catch (Exception e) {
		            logger.error("Couldn't load icon from cache " + cache, e);
		            // The finally block still runs after this return, so a failed cache read falls
		            // back to a download.
		            return;
		        } finally {
		            if (dataInputStream != null)
		            	dataInputStream.close();
		            if (bufferedImage == null)
		            	startThread();
		        }
		    } else {
		    	startThread();
		    }
		}
	}
    
    protected void startThread() {
    	imageThread = new Thread("Clan Icon Downloader <" + id + ">") {
            @Override
            public void run() {
                HttpURLConnection httpurlconnection = null;
                logger.debug("Downloading clan icon from {} and caching to {}", url, cache);
                
                try {
                    httpurlconnection = (HttpURLConnection) (new URL(url)).openConnection(Minecraft.func_71410_x().func_110437_J());
                    httpurlconnection.setDoInput(true);
                    httpurlconnection.setDoOutput(false);
                    httpurlconnection.connect();
                    
                    // Integer division keeps only the status class: 200 and 204 give 2 and
                    // continue, while 404 gives 4 and ends without an image.
                    if (httpurlconnection.getResponseCode() / 100 != 2)
                        return;
                    
                    BufferedImage image = ImageIO.read(httpurlconnection.getInputStream());
                    
                    BufferedReader br = new BufferedReader(new InputStreamReader(httpurlconnection.getInputStream()));
                    StringBuilder sb = new StringBuilder();
                    String output;
                    while ((output = br.readLine()) != null)
                    	sb.append(output);
                    
                    // ImageIO returns null for a body it cannot decode; the exception is logged
                    // below.
                    if (image == null)
                        throw new RuntimeException("Response does not contain image");
                    
                    // Holding the same lock as cancel keeps the cache file from being written once
                    // cancel has returned; bufferedImage is still set either way.
                    synchronized (sync) {
                    	if (!cancelled) {
	                        DataOutputStream dataOutputStream = null;
	
	                        try {
	                            dataOutputStream = new DataOutputStream(new FileOutputStream(cache));
	                            // This is the layout the cache reader expects: the hash as
	                            // modified UTF-8, then the PNG data.
	                            dataOutputStream.writeUTF(hash);
	                            ImageIO.write(image, "png", dataOutputStream);
	                        } catch (Exception e) {
	                            logger.error("Couldn't cache clan icon", e);
	                        } finally {
	                            if (dataOutputStream != null) {
	                                try {
	                                    dataOutputStream.close();
	                                } catch (Exception e) {
	                                    e.printStackTrace();
	                                }
	                            }
	                        }
                    	}
                    }
                    
                    // Publishing through the volatile field makes the image visible to whichever
                    // thread later uploads it.
                    bufferedImage = image;
                } catch (Exception exception) {
                    logger.error("Couldn't download clan icon '" + url + "'", exception);
                } finally {
                    if (httpurlconnection != null)
                        httpurlconnection.disconnect();
                }
                
            }
        };
        
        // A daemon thread does not keep the JVM alive at shutdown.
        imageThread.setDaemon(true);
        imageThread.start();
    }
}
