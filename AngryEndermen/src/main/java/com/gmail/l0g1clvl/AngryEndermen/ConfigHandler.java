/*
 * Makes sure the plugin's data folder and a config.yml exist, writing a default YAML text when the
 * file is missing, then parses the file with SnakeYAML into a map. All of the work happens in the
 * constructor. Failures are logged as warnings rather than thrown, which leaves the map null.
 */
package com.gmail.l0g1clvl.AngryEndermen;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.LinkedHashMap;

import org.yaml.snakeyaml.Yaml;

public class ConfigHandler 	{
    AngryEndermen aePlugin;
    /**
     * Holds the parsed top-level YAML mapping and stays null if reading throws or the file has no
     * document.
     */
    private LinkedHashMap<String, LinkedHashMap> data;
    private String defaultConfigFile;

    //Check Data Directory
    private boolean createDataDirectory(){
        File file = aePlugin.getDataFolder();
        if(!file.isDirectory())
            if(!file.mkdirs())
                return false;
        return true;    
    }

    public ConfigHandler(AngryEndermen aePlugin){
        this.aePlugin = aePlugin;
        // The platform line separator gives the default file native line endings, and its keys
        // match those read in onEnable.
        String eol = System.getProperty("line.separator");
                defaultConfigFile = 
                     "# Limit ender aggression to The End only?"+ eol +
                     "the-end-only: true" +  eol +
                     
                     "# Set the HORIZONTAL aggression radius (in blocks) for enderman below" + eol +
                     "horizontal-radius: 10.0" + eol +
                     "# Set the VERTICAL aggression radius (in blocks) for enderman below" + eol +
                     "vertical-radius: 2.0";
        
        if(createDataDirectory()) {
            Yaml yaml = new Yaml();
            File configFile = new File(aePlugin.getDataFolder().getAbsolutePath() + File.separator + "config.yml");
            try {
                // Create the config file if it does not exists
                if(!configFile.exists()){
                    AngryEndermen.log.info("[" + aePlugin.getDescription().getName() + "]" + " Created new config.yml");
                    configFile.createNewFile();

                    // If the new file is not writable, nothing is written and the empty file is
                    // still parsed below.
                    if(configFile.canWrite()) {
                        FileOutputStream fo = new FileOutputStream(configFile);
                        // The text is encoded with the platform default charset.
                        fo.write(defaultConfigFile.getBytes());
                        fo.flush();
                        fo.close();
                    }
                }                      
                FileInputStream fs = new FileInputStream(configFile);
                data = yaml.load(fs);
                fs.close();
                // An empty file also loads as null, so this warning covers a blank config too.
                if(data == null)
                    AngryEndermen.log.warning(aePlugin.getDescription().getName() + " could not load " + aePlugin.getDescription().getName() + "/config.yml");
            } catch (IOException e) {
                AngryEndermen.log.warning("Error reading " + aePlugin.getDescription().getName() + "/config.yml + (" + e.getMessage() + ")");
            }           
        } else {
            AngryEndermen.log.warning(aePlugin.getDescription().getName() + " could not find or create a configuration file!");
        }   
    }
}
