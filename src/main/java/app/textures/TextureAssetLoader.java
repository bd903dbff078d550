/*
 * AssetManager loader that builds textures in two steps that share one pending record. loadAsync,
 * through prepareTextureData, picks the texture data, either taken from the parameters or loaded
 * from the file with the requested format and mipmaps, and prepares it. loadSync, through
 * createTexture, turns that data into a Texture, reusing one from the parameters if there is one,
 * and then applies the filters and wrap. Because the record is shared, each load's sync step must
 * run before the next load's async step overwrites it. This asset has no dependencies.
 */
package app.textures;

import com.badlogic.gdx.assets.AssetLoaderParameters;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.AsynchronousAssetLoader;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.Texture.TextureWrap;
import com.badlogic.gdx.graphics.TextureData;
import com.badlogic.gdx.utils.Array;

public class TextureAssetLoader extends AsynchronousAssetLoader {
    /**
     * Defaults are nearest-neighbour filtering and clamp-to-edge wrap; a null format is passed
     * through as it stands to TextureData.Factory.
     */
    public static class TextureLoadParameters extends AssetLoaderParameters {
        public Pixmap.Format format = null;
        public boolean genMipMaps = false;
        public Texture texture = null;
        public TextureData textureData = null;
        public TextureFilter minFilter = TextureFilter.Nearest;
        public TextureFilter magFilter = TextureFilter.Nearest;
        public TextureWrap uWrap = TextureWrap.ClampToEdge;
        public TextureWrap vWrap = TextureWrap.ClampToEdge;
    }

    static public class PendingTexture {
        String fileName;
        TextureData data;
        Texture texture;
    }

    /**
     * One record reused for every load by this loader and overwritten at each async step.
     */
    PendingTexture pending = new PendingTexture();

    public TextureAssetLoader(FileHandleResolver resolver) {
        super(resolver);
    }

    @Override
    public Array getDependencies(String fileName, FileHandle file, AssetLoaderParameters parameter) {
        return this.collectDependencies(fileName, file, (TextureLoadParameters)parameter);
    }

    @Override
    public void loadAsync(AssetManager manager, String fileName, FileHandle file, AssetLoaderParameters parameter) {
        this.prepareTextureData(manager, fileName, file, (TextureLoadParameters)parameter);
    }

    @Override
    public Object loadSync(AssetManager manager, String fileName, FileHandle file, AssetLoaderParameters parameter) {
        return this.createTexture(manager, fileName, file, (TextureLoadParameters)parameter);
    }

    public Array collectDependencies(String filename, FileHandle file, TextureLoadParameters parameters) {
        // null means no other asset has to load first.
        return null;
    }

    public void prepareTextureData(AssetManager assetManager, String filename, FileHandle imageFile, TextureLoadParameters parameter) {
        this.pending.fileName = filename;
        // Texture data given in the parameters takes priority, and the image file is then not
        // read.
        if (parameter != null && parameter.textureData != null) {
            this.pending.data = parameter.textureData;
            this.pending.texture = parameter.texture;
        } else {
            Pixmap.Format format = null;
            boolean genMipMaps = false;
            this.pending.texture = null;
            if (parameter != null) {
                format = parameter.format;
                genMipMaps = parameter.genMipMaps;
                this.pending.texture = parameter.texture;
            }

            this.pending.data = TextureData.Factory.loadFromFile(imageFile, format, genMipMaps);
        }
        // AssetManager runs loadAsync away from the render thread, so decoding happens here and
        // loadSync only has to create the GL texture.
        if (!pending.data.isPrepared()) {
            pending.data.prepare();
        }
    }

    public Texture createTexture(AssetManager assetManager, String fileName, FileHandle file, TextureLoadParameters parameter) {
        if (this.pending == null) {
            return null;
        }
        Texture texture = this.pending.texture;
        // reuse the texture passed in the parameters, otherwise create a new one
        if (texture != null) {
            // An existing texture is reloaded with the new data and keeps its handle, so
            // references to it stay valid.
            texture.load(this.pending.data);
        } else {
            texture = new Texture(this.pending.data);
        }

        // Without parameters, the texture keeps Texture's own filter and wrap rather than the
        // Nearest and ClampToEdge defaults above.
        if (parameter != null) {
            texture.setFilter(parameter.minFilter, parameter.magFilter);
            texture.setWrap(parameter.uWrap, parameter.vWrap);
        }
        return texture;
    }
}
